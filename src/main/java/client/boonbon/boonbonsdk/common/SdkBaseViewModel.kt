/*
 * Runs a ViewModel's background work as coroutines on the main dispatcher, all under one
 * supervisor job that is cancelled when the ViewModel is cleared. The network helpers first ask
 * the injected monitor whether the device is online. If it is offline, they post an offline error
 * code and stop; otherwise they await deferred results and pass them to callbacks. Failures go
 * through handleException, which turns HTTP 429 into ManyAttemptsError, turns an expired-token
 * message into an error code, and wraps any other message in a Throwable. The lifecycle hooks fire
 * only after observeLifecycle registers the instance.
 */
package client.boonbon.boonbonsdk.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.prefs.ResourceStrings
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.billing.model.ManyAttemptsError
import app.ui.base.LiveEvent
import app.ui.base.SdkInfo
import text.util.onDefContext
import text.util.onMainContext
import client.boonbon.boonbonsdk.InAppLab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import storage.cache.store.CacheStore
import kotlin.coroutines.CoroutineContext

abstract class SdkBaseViewModel : ViewModel(), CoroutineScope, KoinComponent,
    LifecycleObserver {
    val inAppLab: InAppLab by inject()
    val cacheStore: CacheStore by inject()

    /**
     * As a SupervisorJob, a failing child coroutine does not cancel its sibling launches.
     */
    private var job = SupervisorJob()

    val networkMonitor: SdkInfo by inject()
    val loading = MutableLiveData<Boolean>()

    val messageEvent: LiveEvent<String> = LiveEvent<String>()
    val errorCodeEvent: LiveEvent<Int> = LiveEvent<Int>()

    /**
     * The getter builds a new context on each access, but it always adds the same job, so
     * cancelling it in onCleared stops every coroutine started through launch.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    abstract fun getLiveDataList(): List<LiveData<ViewState>>

    abstract fun bindData(billingCallback: ViewIntent)

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * Returns true after posting errorOffline when there is no connection, and callers then return
     * without doing the work.
     */
    fun reportOfflineIfNeeded(): Boolean {
        val isConnected = networkMonitor.isOnline()
        return if (!isConnected) {
            errorCodeEvent.value = ResourceStrings.errorOffline
            true
        } else {
            false
        }
    }

    /**
     * The block is invoked on the main dispatcher and its Deferred is awaited there, and onSuccess
     * runs after onDefContext returns. Only Exception subclasses reach handleException.
     */
    fun <T> safeLaunch(
        block: () -> Deferred<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable?) -> Unit
    ): Job {
        return launch {
            if (reportOfflineIfNeeded()) return@launch
            try {
                val result = block().await()
                val data = onDefContext { result }
                onSuccess(data)
            } catch (e: Exception) {
                handleException(e, onError)
            }
        }
    }

    /**
     * runBlock and every await run inside onDefContext. The responses are awaited one by one in
     * list order, so the second element of the pair keeps the same order as the deferred list.
     */
    fun <T> safeLaunchHttp(
        runBlock: () -> Pair<T, List<Deferred<*>>>,
        onExecute: (Pair<T, List<Any?>>) -> Unit,
        onError: (Throwable?) -> Unit
    ): Job {
        return launch {
            if (reportOfflineIfNeeded()) return@launch
            try {
                val allResponses = onDefContext {
                    val (mainData, deferredList) = runBlock()
                    Pair(mainData, deferredList.map { it.await() })
                }
                onExecute(allResponses)
            } catch (e: Exception) {
                handleException(e, onError)
            }
        }
    }

    /**
     * The delay runs inside onDefContext and the action is switched back with onMainContext. If
     * the ViewModel is cleared first, the job is cancelled and the action never runs.
     */
    fun sdkDelay(timeMillis: Long, action: () -> Unit): Job {
        return launch {
            onDefContext {
                delay(timeMillis)
                onMainContext { action() }
            }
        }
    }

    fun observeAll(parameterizedAction: (List<LiveData<ViewState>>) -> Unit) {
        parameterizedAction(getLiveDataList())
    }

    fun <T> asyncLaunch(runBlock: () -> T, onExecute: (T) -> Unit): Job {
        return launch {
            val data = onDefContext { runBlock() }
            onExecute(data)
        }
    }

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }

    fun clearCache() = cacheStore.clear()

    fun clearCacheHandled(): Boolean {
        cacheStore.clear()
        return true
    }


    fun handleException(
        e: Exception,
        handleException: (Throwable?) -> Unit
    ) {
        // This value stays at 60 when the header is missing or its first part is not a number.
        var delayInSeconds = 60L
        if (e is retrofit2.HttpException) {
            if (e.code() == 429) {
                // The first part of the Retry-After header is taken as the delay in seconds
                val retryAfter = e.response()?.headers()?.get("Retry-After")
                // For example, "120" gives 120, "30:15" gives 30, and "soon" throws
                // NumberFormatException, which is ignored, so the delay stays at 60.
                val parts = retryAfter?.split(":")
                try {
                    if (!parts.isNullOrEmpty()) {
                        delayInSeconds =
                            (parts.getOrNull(0)
                                ?: delayInSeconds.toString()).toLong()
                    }
                } catch (ex: NumberFormatException) {
                }
                handleException(ManyAttemptsError(delayInSeconds))
                return
            }
        }
        val errorMessage = extractErrorMessage(e)
        // Only this exact message counts. Here the error code is posted and onError receives null
        // instead of a Throwable.
        if (errorMessage == "The token has expired.") {
            errorCodeEvent.value = ResourceStrings.errorTokenExpired
            handleException(null)
        } else {
            handleException(Throwable(errorMessage))
        }
    }

    /**
     * For an HttpException, the error body is parsed as JSON and its "error" string is returned.
     * If the body is not JSON or has no such key, the exception's own message is returned instead.
     */
    fun extractErrorMessage(throwable: Throwable?): String? {
        return if (throwable is HttpException) {
            val errorBody = throwable.response()?.errorBody()?.string() ?: ""

            try {
                val jsonObject = JSONObject(errorBody)
                jsonObject.getString("error")
            } catch (e: Exception) {
                throwable.message
            }
        } else {
            throwable?.message
        }
    }

    /**
     * These empty open hooks are called only after observeLifecycle has added this instance as an
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResumed() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPaused() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroyed() {
    }
}
