/*
 * Drives a four-page palm tracing flow in which pages 1 to 4 select the heart, head, life and fate
 * point lists of a PalmShapeClassifier, and touch intents append PointPalm values to the list of
 * the current page. The page number lives in palmState as a DataPhotoState, so setDataState must
 * run before any intent that reads currentStep. Next advances the page once the current list has
 * points. On page 4 it gives the state to the classifier, classifies the points, requests a
 * reading through sessionStore and publishes it in photoResult. Back clears the current list and
 * steps one page down, or exits on page 1 or once a result exists.
 */
package pl.seltatix.ui.screens.photo_palm

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.LiveEvent
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.R
import pl.seltatix.NavInfo
import pl.seltatix.common.BaseViewModel
import app.horoscope.repo.request.PalmReaderRequest
import app.palm.model.PointPalm
import app.palm.photo.PalmIntent
import app.palm.photo.PhotoViewState
import pl.seltatix.repo.model.ReadInput
import palm.shape.PalmShapeClassifier

class PhotoPalmViewModel : BaseViewModel() {

    /**
     * Source of the per-line point lists and of the classification used to build the reading
     * request.
     */
    val palmStore = PalmShapeClassifier()
    var bitmap: Bitmap? = null

    val adRequestEvent = LiveEvent<ViewState>()
    val rewardedEvent = MutableLiveData<ViewState>()
    val photoResult = MutableLiveData<ViewState>()
    val palmState = MutableLiveData<ViewState>()
    val sectionsState = LiveEvent<ViewState>()

    /**
     * Collects the five state streams for the base class, which receives them through
     * getLiveDataList.
     */
    private val liveDataSources: List<LiveData<ViewState>> = listOf(
        adRequestEvent,
        photoResult,
        palmState,
        sectionsState,
        rewardedEvent,
    )

    override fun getLiveDataList() = liveDataSources

    fun getSection(id: Int): MutableList<PointPalm> {
        return palmStore.getPointsForLine(id)
    }

    val heartLinePoints get() = palmStore.heartPoints
    val headLinePoints get() = palmStore.headPoints
    val lifeLinePoints get() = palmStore.lifePoints
    val fateLinePoints get() = palmStore.fatePoints

    /**
     * Maps the page to its line list, so page 3 gives lifeLinePoints; any page outside 1..4 gives
     * a new empty list, so adding to or clearing that result has no lasting effect.
     */
    val currentSectionList: MutableList<PointPalm>
        get() = when (currentStep) {
            1 -> heartLinePoints
            2 -> headLinePoints
            3 -> lifeLinePoints
            4 -> fateLinePoints
            else -> emptyList<PointPalm>().toMutableList()
        }

    /**
     * Throws if palmState is empty or holds another state type, so every method that reads the
     * page needs setDataState to have run first.
     */
    val currentStep: Int
        get() = (palmState.value as PhotoViewState.DataPhotoState).page

    /**
     * Computed anew on each read by running classify() on the current points.
     */
    val readingInput: ReadInput
        get() = palmStore.classify()

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is PalmIntent.ActionDown -> addPhotoToCurrentSection(appIntent.pointPalm)

            is PalmIntent.NextIntent -> onNextClicked()

            is PalmIntent.DrawImageViewIntent -> addPhotoToStep(appIntent.pair)

            is PalmIntent.CameraIntent -> onScanPointsClicked()

            is PalmIntent.InfoIntent -> reloadCurrentState()

            is PalmIntent.BackIntent -> onBackClicked()
        }
    }

    /**
     * Appends the touch point to the list that getPointsForLine returns for the current page id.
     */
    fun addPhotoToCurrentSection(d: PointPalm) {
        getSection(currentStep).add(d)
    }

    /**
     * Clears both the list from getPointsForLine and the one from currentSectionList for the
     * current page.
     */
    fun clearCurrentSection() {
        getSection(currentStep).clear()
        currentSectionList.clear()
    }

    /**
     * Assigns the same DataPhotoState back so observers of palmState receive it again; throws if
     * the value is not a DataPhotoState.
     */
    private fun reloadCurrentState() {
        val stored = palmState.value as PhotoViewState.DataPhotoState
        palmState.value = stored
    }

    /**
     * A point is ignored when the page is outside 1..4.
     */
    fun addPhotoToStep(d: PointPalm) {
        when (currentStep) {
            1 -> heartLinePoints.add(d)
            2 -> headLinePoints.add(d)
            3 -> lifeLinePoints.add(d)
            4 -> fateLinePoints.add(d)
        }
    }

    /**
     * Example: on page 3 with no result yet, the life line points are cleared, the redraw state is
     * sent, and page 2 is set with both gender values kept.
     */
    fun onBackClicked() {
        if (photoResult.value != null) {
            router.exit()
        } else {
            // The page is read before onScanPointsClicked, which uses the same page to pick the
            // list it clears.
            val previous = currentStep
            if (previous == 1) {
                router.exit()
            } else {
                onScanPointsClicked()
                val rawState = palmState.value as PhotoViewState.DataPhotoState
                setDataState(rawState.gender, rawState.genderBornOrFuture, previous - 1)
            }
        }
    }

    /**
     * With no points on the current page it reports error_line_before_next and stays; on pages 1
     * to 3 it moves one page on, so page 2 becomes 3.
     */
    fun onNextClicked() {
        if (currentSectionList.isEmpty()) {
            errorCodeEvent.value = R.string.error_line_before_next
        } else {
            val rawState = palmState.value as PhotoViewState.DataPhotoState
            if (rawState.page < 4) {
                setDataState(rawState.gender, rawState.genderBornOrFuture, rawState.page + 1)
            } else {
                // On page 4 the ad request is signalled before the reading request starts.
                adRequestEvent.value = PhotoViewState.IdleState
                // Gives the classifier the page state before readingInput triggers classify().
                setStoredState(rawState)
                val readInput = readingInput

                safeLaunch(
                    { sessionStore.getPalmReading(
                        PalmReaderRequest(readInput.heart, readInput.head, readInput.life, readInput.fate)
                    ) },
                    { response ->
                        if (response != null) {
                            // A null response leaves every state untouched; a non-null one is
                            // published, sound is enabled and the shared navigation flag is set.
                            photoResult.value = PhotoViewState.PalmReaderState(response)
                            sessionStore.setSoundEnabled(true)
                            sharedViewModel.navigateEvent.value = true
                        }
                    },
                    { errorCodeEvent.value = R.string.error_dialog_http }
                )
            }
        }
    }

    fun onScanPointsClicked() {
        clearCurrentSection()
        // Sends all four lists in heart, head, life, fate order so the view can redraw them after
        // the current one was emptied.
        sectionsState.value = PhotoViewState.DrawImagesState(listOf(heartLinePoints, headLinePoints, lifeLinePoints, fateLinePoints))
    }

    private fun startLoadingTimer() {
        // Navigates with NavInfo(true) after a 50 ms delay.
        sdkDelay(50L) {
            router.navigateTo(NavInfo(true))
        }
    }

    fun setDataState(gender: Int, genderBornOrFuture: Int, page: Int) {
        palmState.value = PhotoViewState.DataPhotoState(gender, genderBornOrFuture, page)
    }

    /**
     * Stores the bitmap, then checks the entitlement. It re-emits the page state when the
     * entitlement is active or the configured type is NONE, and sends EmptyState on rewardedEvent
     * for type REWARDED. For any other type it starts the 50 ms navigation timer.
     */
    fun loadPalmBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        inAppLab.checkEntitlements(listOf("")) { hasImageFilter ->
            // Without the entitlement, the configured mode decides what happens before the result is shown
            if (!hasImageFilter && inAppLab.fetchStoreConfig().type != "NONE") {
                if (inAppLab.fetchStoreConfig().type == "REWARDED") {
                    rewardedEvent.value = PhotoViewState.EmptyState
                } else {
                    if (!hasImageFilter) {
                        startLoadingTimer()
                    } else {
                        reloadCurrentState()
                    }
                }
            } else {
                reloadCurrentState()
            }
        }
    }

    fun setStoredState(d: PhotoViewState.DataPhotoState) {
        palmStore.setStateHelper(d)
    }
}
