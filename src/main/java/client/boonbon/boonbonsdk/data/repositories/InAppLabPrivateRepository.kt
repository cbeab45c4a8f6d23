/*
 * Coordinates ad consent, app registration, entitlement checks and the loading and showing of
 * native, interstitial and rewarded ads for the SDK. It keeps the ad configuration and the loaded
 * ad objects in memory, and stores tokens, SKUs and entitlements through prefsSdk. At startup,
 * fetchAppConfig registers the app, saves the token, sends the advertising ID and then calls
 * fetchPurchaseHistory to refresh entitlements. Ads depend on adMobConfig, which setAdMobConfig
 * fills, for example from checkSubscription. loadAdsOnStart counts the loads it starts in
 * pendingLoadCount, and the show methods check the placement and the entitlements first, then
 * reload the ad after use.
 */
package client.boonbon.boonbonsdk.data.repositories

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import app.prefs.AppPreferences
import lib.sdk.core.ErrorCodes
import app.billing.model.ViewState
import app.billing.model.AuthTokenData
import app.billing.model.ViewIntent
import app.billing.model.ConfigInAppLabSDK
import app.billing.model.QueryParameterId
import app.billing.model.SharedAction
import app.billing.model.UnusedPlaceholder
import app.billing.model.toPurchaseModel
import app.api.service.ApiSdk
import app.api.request.CreditsRequest
import app.api.request.DeleteRequest
import app.api.request.RegistrationRequest
import app.widget.settings.PurchaseConfig
import app.widget.settings.PurchaseHistory
import app.widget.settings.PurchaseInfo
import app.widget.settings.PurchaseItem
import app.widget.settings.RegistrationResult
import app.billing.BillingRepository
import app.billing.consent.ConsentProvider
import text.util.decodeBase64
import text.util.logDebug
import org.koin.core.component.inject
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Inherits the SDK view-model contract but exposes no live data: bindData ignores every intent and
 * liveDataList stays empty.
 */
class InAppLabPrivateRepository(
    private val application: Application,
    private val configSdk: ConfigInAppLabSDK,
    private val prefsSdk: AppPreferences,
    private val apiSdk: ApiSdk
) : SdkBaseViewModel(), ConsentProvider {
    /**
     * Starts as a default PurchaseConfig, so findPlacementByType and checkAdPlacement find nothing
     * until setAdMobConfig replaces it.
     */
    private var adMobConfig = PurchaseConfig()
    private var liveDataList: List<LiveData<ViewState>> = listOf()
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var nativeAd: NativeAd? = null

    /**
     * Display id of the rewarded ad being shown; the rewarded callbacks report both the impression
     * and the earned reward under this id.
     */
    private var displayCount = 0
    private var pendingOpenCount = 0
    /**
     * Number of ad loads started and not yet finished. Each load callback decrements it, and the
     * one that brings it to zero reports the outcome. Example: native plus interstitial gives 2;
     * the first callback leaves 1, and the second reaches 0 and calls notifyAdResult with its own
     * success flag.
     */
    private var pendingLoadCount = 0
    /**
     * Callback given to loadAdsOnStart; notifyAdResult runs it at most once and then clears it.
     */
    private var completionAction: ((Boolean) -> Unit)? = null
    /**
     * Set by showRewarded and cleared on reward, dismissal or show failure, so the caller hears
     * false only when no reward was earned.
     */
    private var rewardedEndAction: ((Boolean) -> Unit)? = null
    private val repositoryDelegate = BillingRepository(apiSdk, prefsSdk)

    /**
     * Stays -1 until setPlacementId runs; reportNativeAdClick sends whatever value it holds.
     */
    private var placementId: Int = -1

    /**
     * Resolved lazily through Koin the first time getSharedViewModel is called.
     */
    private val injectedSharedViewModel: SdkBaseSharedViewModel by inject()

    override fun bindData(appIntent: ViewIntent) {}

    override fun getLiveDataList(): List<LiveData<ViewState>> {
        return liveDataList
    }

    /**
     * Requests a consent status for pubId. On every successful update it saves the EEA-or-unknown
     * flag and calls requestLocationInEeaOrUnknownAction. Only when that flag is true and the
     * status is UNKNOWN, or forceConsentForm is set, does it build and load a form. A failed
     * update calls neither callback.
     */
    override fun getConsentInformation(
        pubId: String,
        activity: Activity,
        forceConsentForm: Boolean,
        requestLocationInEeaOrUnknownAction: () -> Unit,
        userPrefersAdFreeAction: () -> Unit
    ) {
        // Declared outside the listener so that onConsentFormLoaded can reach the built form; the
        // form is shown only after its asynchronous load ends.
        var form: ConsentForm? = null

        ConsentInformation.getInstance(activity.applicationContext).requestConsentInfoUpdate(
            arrayOf(pubId),
            object : ConsentInfoUpdateListener {
                override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                    val requestLocationInEeaOrUnknown =
                        ConsentInformation.getInstance(activity.applicationContext).isRequestLocationInEeaOrUnknown

                    prefsSdk.isRequestLocationInEeaOrUnknown = requestLocationInEeaOrUnknown

                    requestLocationInEeaOrUnknownAction.invoke()

                    if (requestLocationInEeaOrUnknown) {
                        if (consentStatus == ConsentStatus.UNKNOWN || forceConsentForm) {
                            var url: URL? = null
                            try {
                                // If the privacy URL is malformed, url stays null and is passed to
                                // the builder unchanged.
                                url = URL(inAppLab.getRawPrivacyUrl())
                            } catch (e: MalformedURLException) {
                                e.printStackTrace()
                            }

                            form =
                                ConsentForm.Builder(activity, url).withListener(
                                    object : ConsentFormListener() {
                                        override fun onConsentFormClosed(
                                            consentStatus: ConsentStatus, userPrefersAdFree: Boolean
                                        ) {
                                            handleConsentStatus(
                                                consentStatus, userPrefersAdFree
                                            )
                                        }

                                        override fun onConsentFormError(errorDescription: String) {}
                                        override fun onConsentFormLoaded() {
                                            form?.show()
                                        }

                                        override fun onConsentFormOpened() {}

                                        private fun handleConsentStatus(
                                            consentStatus: ConsentStatus, userPrefersAdFree: Boolean
                                        ) {
                                            if (consentStatus == ConsentStatus.NON_PERSONALIZED || consentStatus == ConsentStatus.PERSONALIZED) {
                                                consentStatus.toString()
                                            }

                                            // Only the ad-free choice reaches the caller;
                                            // personalized or non-personalized answers trigger no
                                            // callback here.
                                            if (userPrefersAdFree) {
                                                userPrefersAdFreeAction.invoke()
                                            }
                                        }
                                    }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build()

                            // Starts the asynchronous load; onConsentFormLoaded then shows the
                            // form.
                            form?.load()
                        }
                    }
                }

                override fun onFailedToUpdateConsentInfo(errorDescription: String) {}
            })
    }

    /**
     * Answers from the cached entitlements while the last update is at most ten minutes old.
     * Otherwise it fetches a fresh list, stores it, and tests the requested names against it.
     * Example: an update 300,000 ms ago is within the window, so no request is made. If the fetch
     * returns no entitlements, action is never called; a failed fetch answers false.
     */
    fun checkEntitlements(
        entitlements: List<String>,
        action: (Boolean) -> Unit
    ) {
        // 10 min = 600,000
        val isExpire = System.currentTimeMillis() - prefsSdk.getLastTimeUpdateEntitlements() > 600_000L
        if (!isExpire) {
            val e =
                entitlements.firstOrNull { getEntitlements().contains(it) }

            action.invoke(e != null)
        } else {
            prefsSdk.sdk.safeLaunch<PurchaseInfo?>({
                fetchEntitlementList()
            }, {
                val result = it?.entitlements
                if (result != null) {
                    prefsSdk.setEntitlements(result)

                    val isEntitled =
                        entitlements.any { entitlement ->
                            result.contains(entitlement)
                        }

                    action.invoke(isEntitled)
                }
            }, {
                action.invoke(false)
            })
        }
    }

    /**
     * Passes the ad unit id of the first config item whose type matches and whose placements
     * include placement. It passes null when an entitlement blocks ads or no item matches.
     */
    fun checkAdPlacement(
        type: String, placement: Int, parameterizedAction: (String?) -> Unit
    ) {
        checkEntitlementAction {
            if (it) {
                parameterizedAction.invoke(adMobConfig.purchases.firstOrNull { i ->
                    i.type == type && i.placements.contains(placement)
                }?.adUnitId)
            } else {
                parameterizedAction.invoke(null)
            }
        }
    }

    fun checkEntitlementAction(action: (Boolean) -> Unit) {
        // Ads are allowed only without an entitlement
        checkEntitlements(listOf("")) {
            action.invoke(!it)
        }
    }

    /**
     * Registers the full-screen callbacks before caching the ad, so callers of showRewarded find
     * the callback already attached. Each load result also decrements pendingLoadCount.
     */
    fun loadRewardedAd(adUnitId: String) {
        RewardedAd.load(
            application,
            adUnitId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    rewardedAd.setFullScreenContentCallback(object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Closed before the reward was earned.
                            rewardedEndAction?.invoke(false)
                            rewardedEndAction = null
                            this@InAppLabPrivateRepository.rewardedAd = null

                            // Only a dismissal triggers a reload of the same unit; a show failure
                            // just drops the ad.
                            loadRewardedAd(adUnitId)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            rewardedEndAction?.invoke(false)
                            rewardedEndAction = null
                            this@InAppLabPrivateRepository.rewardedAd = null
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            reportAdImpression(displayCount)
                        }
                    })

                    pendingLoadCount--
                    this@InAppLabPrivateRepository.rewardedAd = rewardedAd

                    if (pendingLoadCount == 0) {
                        notifyAdResult(true)
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    this@InAppLabPrivateRepository.rewardedAd = null

                    pendingLoadCount--

                    if (pendingLoadCount == 0) {
                        notifyAdResult(false)
                    }
                }
            })
    }

    fun reportNativeAdClick() {
        reportAdClick(placementId)
    }

    fun isSubscription(): Boolean {
        return adMobConfig.type == "SUBSCRIPTION"
    }

    /**
     * Fetches the ad configuration and answers true only when ads are allowed and a response
     * arrived, storing that config first. An entitled user gets false, and the config is not
     * stored.
     */
    fun checkSubscription(action: (Boolean) -> Unit) {
        safeLaunch<PurchaseHistory?>({
            fetchAdMobConfig()
        }, { response ->
            checkEntitlementAction {
                if (it && response != null) {
                    setAdMobConfig(response.config)
                    action.invoke(true)
                } else {
                    action.invoke(false)
                }
            }
        }, {
            action.invoke(false)
        })
    }

    /**
     * Without a native placement nothing is counted or loaded, so loadAdsOnStart is not kept
     * waiting for a native ad.
     */
    fun loadNativeOnce() {
        val item =
            findPlacementByType("NATIVE")
                ?: return

        pendingLoadCount++
        loadNativeAd(item.adUnitId)
    }

    /**
     * The forNativeAd callback caches the ad for getNativeAd, and onAdLoaded settles the pending
     * count. Video starts unmuted.
     */
    fun loadNativeAd(adUnitId: String) {
        val videoOptions =
            VideoOptions.Builder().setStartMuted(false).build()

        val adLoader =
            AdLoader.Builder(application, adUnitId)
                .forNativeAd { ad -> nativeAd = ad }.withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        pendingLoadCount--

                        if (pendingLoadCount == 0) {
                            notifyAdResult(false)
                        }
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        pendingLoadCount--

                        if (pendingLoadCount == 0) {
                            notifyAdResult(true)
                        }
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        // Opening the native ad is reported as a click under placementId.
                        reportNativeAdClick()
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers the app with the API token, the device language and the deep-link parameters, each
     * of which may be null. On success it stores the token (empty if missing), the SKU list and
     * the shared token. It then calls complete only after the entitlements have been fetched; a
     * failed registration reports REGISTRATION_FAILED instead.
     */
    fun fetchAppConfig(
        query: QueryParameterId?,
        complete: () -> Unit,
        errorAction: (Int) -> Unit
    ) {
        safeLaunch<RegistrationResult?>({
            val appId = configSdk.api_token
            // E.g. 'de' or 'en'
            val languageShort = Locale.getDefault().language

            checkRegistration(
                RegistrationRequest(
                    appId,
                    query?.queryParameterId,
                    languageShort,
                    query?.ad_id,
                    query?.acc_id,
                    query?.queryParameterS1,
                    query?.queryParameterS2,
                    query?.queryParameterS3,
                    query?.queryParameterS4
                )
            )
        }, {
            prefsSdk.authToken = it?.token ?: ""

            prefsSdk.setSkuList(it?.skuList ?: emptyList())

            val shared = getSharedViewModel()
            shared.saveAuthToken(it?.token ?: "")

            // Runs alongside the purchase-history fetch; its result and any error are ignored, and
            // it is skipped when no advertising ID can be read.
            fetchAdvertisingId { advertisingId ->
                safeLaunch<UnusedPlaceholder?>({
                    sendAdvertisingId(DeleteRequest(advertisingId.first))
                }, {
                }, {
                })
            }

            fetchPurchaseHistory({ complete.invoke() }, errorAction)
        }, {
            errorAction.invoke(ErrorCodes.REGISTRATION_FAILED)
            logDebug("configSDK:::$it")
        })
    }

    fun setAdMobConfig(config: PurchaseConfig) {
        this.adMobConfig = config
    }

    fun setPlacementId(id: Int) {
        this.placementId = id
    }

    fun reportNativeAdImpression(count: Int) {
        reportAdImpression(count)
    }

    /**
     * Sends the transaction, converted with the saved placement, and stores the entitlements it
     * returns, or an empty list. A failed request never calls action.
     */
    fun verifyTransaction(
        transactionDetails: TransactionDetails,
        action: () -> Unit
    ) {
        safeLaunch<PurchaseInfo?>({
            fetchTransaction(
                transactionDetails.toPurchaseModel(prefsSdk.placement)
            )
        }, {
            val result = it?.entitlements

            prefsSdk.setEntitlements(result ?: emptyList())

            action.invoke()
        }, {
            it?.message
        })
    }

    /**
     * Each load result settles one pending count; reloads started after a show pass through the
     * same callbacks.
     */
    fun loadInterstitialAd(adUnitId: String) {
        val request = AdRequest.Builder().build()

        InterstitialAd.load(application, adUnitId, request, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                this@InAppLabPrivateRepository.interstitialAd = ad

                pendingLoadCount--

                if (pendingLoadCount == 0) {
                    notifyAdResult(true)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                interstitialAd = null

                pendingLoadCount--

                if (pendingLoadCount == 0) {
                    notifyAdResult(false)
                }
            }
        })
    }

    /**
     * Posts the SharedAction only while a startup callback is pending, so later reloads post
     * nothing. The callback is cleared after use, making any further call a no-op.
     */
    fun notifyAdResult(success: Boolean) {
        if (completionAction != null) {
            getSharedViewModel().sessionEvent.postValue(SharedAction(success))
        }

        completionAction?.invoke(success)

        completionAction = null
    }

    /**
     * The callback is stored first so that the load callbacks, which report through
     * notifyAdResult, can reach it.
     */
    fun loadAdsOnStart(action: (Boolean) -> Unit) {
        this.completionAction = action

        loadNativeOnce()

        findPlacementByType(
            "INTER"
        )?.let { i ->
            pendingLoadCount++

            loadInterstitialAd(i.adUnitId)
        }

        findPlacementByType(
            "REWARDED"
        )?.let { j ->
            pendingLoadCount++

            loadRewardedAd(j.adUnitId)
        }

        findPlacementByType(
            "BANNER"
        )

        // Without a native, interstitial or rewarded placement nothing loads: answer at once.
        if (pendingLoadCount == 0) notifyAdResult(false)
    }

    /**
     * Shows the cached interstitial only if the placement is allowed, an ad is loaded and the
     * activity is not finishing. Otherwise it answers false at once. The callback is attached
     * before show: a dismissal answers true and a show failure answers false, and both drop the ad
     * and reload the same unit.
     */
    fun showInterstitial(
        activity: Activity, displayId: Int, actionEnd: (Boolean) -> Unit
    ) {
        checkAdPlacement(
            "INTER", displayId
        ) { if (it != null) {
            if (interstitialAd == null || activity.isFinishing) {
                actionEnd.invoke(false)
            } else {
                interstitialAd?.let { ad ->
                    ad.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                actionEnd.invoke(true)

                                interstitialAd = null

                                loadInterstitialAd(ad.adUnitId)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                actionEnd.invoke(false)

                                interstitialAd = null

                                loadInterstitialAd(ad.adUnitId)
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                reportAdImpression(displayId)
                            }
                        }
                }

                interstitialAd?.show(activity)

                pendingOpenCount = displayId
            }
        } else {
            actionEnd.invoke(false)
        } }
    }

    /**
     * Answers true only when the user earns the reward. A dismissal or show failure answers false
     * through rewardedEndAction, as do a blocked placement, a missing ad or a finishing activity.
     */
    fun showRewarded(
        activity: Activity, displayId: Int, actionEnd: (Boolean) -> Unit
    ) {
        checkAdPlacement(
            "REWARDED", displayId
        ) { if (it != null) {
            if (rewardedAd == null || activity.isFinishing) {
                actionEnd.invoke(false)
            } else {
                val ad = rewardedAd ?: run {
                    actionEnd.invoke(false)
                    return@checkAdPlacement
                }

                displayCount = displayId
                rewardedEndAction = actionEnd

                ad.show(activity, OnUserEarnedRewardListener {
                    // Cleared before the dismissal that follows a reward, so the caller is not
                    // told false after already hearing true.
                    rewardedEndAction = null
                    // The earned reward is reported as a click under the display id.
                    reportAdClick(displayCount)
                    actionEnd.invoke(true)

                    loadRewardedAd(ad.adUnitId)

                    rewardedAd = null
                })
            }
        } else {
            actionEnd.invoke(false)
        } }
    }

    /**
     * Fire-and-forget: both the result and any error are ignored.
     */
    fun reportAdClick(count: Int) {
        safeLaunch<UnusedPlaceholder?>({
            sendAdClick(count)
        }, {
        }, {
        })
    }

    /**
     * Fire-and-forget, like reportAdClick; any failure is silently dropped.
     */
    fun reportAdImpression(count: Int) {
        safeLaunch<UnusedPlaceholder?>({
            sendAdImpression(count)
        }, {
        }, {
        })
    }

    /**
     * Sends the banner request and ignores its result; fetchPurchaseHistory calls it after each
     * successful entitlement refresh.
     */
    fun loadBanner() {
        safeLaunch<UnusedPlaceholder?>({
            sendBannerRequest(
                UnusedPlaceholder()
            )
        }, {
        }, {
            it?.message
        })
    }

    fun getAdMobConfig(): PurchaseConfig {
        return adMobConfig
    }

    /**
     * Reads the advertising ID off the main thread and passes the ID together with the
     * limit-ad-tracking flag. Any exception, including a null ID failing the !! check, yields
     * null, and action is then not called.
     */
    fun fetchAdvertisingId(action: (Pair<String, Boolean>) -> Unit) {
        asyncLaunch<Pair<String, Boolean>?>({
            try {
                val info =
                    AdvertisingIdClient.getAdvertisingIdInfo(
                        application
                    )

                Pair(info.id!!, info.isLimitAdTrackingEnabled)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }, {
            if (it != null) {
                action.invoke(it)
            }
        })
    }

    /**
     * Treats the stored token as dot-separated segments and decodes the second one from Base64
     * into AuthTokenData with Gson. Example: for "x.y.z" it decodes "y". A token with no second
     * segment, or a failed decode, returns null.
     */
    fun getSdkConfig(): AuthTokenData? {
        prefsSdk.authToken?.let {
            val payload = it.split(".").getOrNull(1) ?: return null

            val decodedPayload = payload.decodeBase64()

            decodedPayload?.let { i ->
                return Gson().fromJson(i, AuthTokenData::class.java)
            }
        }

        return null
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun getEntitlements(): List<String> {
        return prefsSdk.getEntitlements()
    }

    /**
     * Stores the fetched entitlements, or an empty list, then calls action and only after that
     * sends the banner request. A failed fetch reports PRODUCT_FETCH_FAILED.
     */
    fun fetchPurchaseHistory(
        action: () -> Unit, errorAction: (Int) -> Unit
    ) {
        safeLaunch<PurchaseInfo?>({
            fetchEntitlementList()
        }, {
            val result = it?.entitlements

            prefsSdk.setEntitlements(result ?: emptyList())

            action.invoke()

            loadBanner()
        }, {
            errorAction.invoke(ErrorCodes.PRODUCT_FETCH_FAILED)
        })
    }

    /**
     * Looks only at the first item of the given type. If that item has no placements the result is
     * null, even when a later item of the same type has some.
     */
    fun findPlacementByType(type: String): PurchaseItem? {
        adMobConfig.purchases.find { it.type == type }?.let {
            return if (it.placements.isNotEmpty()) {
                it
            } else {
                null
            }
        }

        return null
    }

    /**
     * Enables and fully initializes the app-links SDK before fetching deferred link data. With no
     * link or no target URI, the callback gets null. Otherwise the query parameters become a
     * QueryParameterId, saved to prefs before the callback runs.
     */
    fun initAppLinks(
        appContext: Context, parameterizedAction: (QueryParameterId?) -> Unit
    ) {
        FacebookSdk.setAutoInitEnabled(true)

        FacebookSdk.fullyInitialize()

        AppLinkData.fetchDeferredAppLinkData(
            appContext
        ) { appLinkData ->
            logDebug("AppLinkData:::${appLinkData}")

            var queryParameterId: QueryParameterId? = null

            appLinkData?.targetUri?.let { nonNullUri ->
                logDebug("it?.targetUri:::${appLinkData?.targetUri}")

                val qpi =
                    nonNullUri.getQueryParameter(
                        ""
                    )
                val qpAdId =
                    nonNullUri.getQueryParameter(
                        ""
                    )
                val qpAccId =
                    nonNullUri.getQueryParameter(
                        ""
                    )
                val qpS1 = nonNullUri.getQueryParameter(
                    ""
                )
                val qpS2 = nonNullUri.getQueryParameter(
                    ""
                )
                val qpS3 = nonNullUri.getQueryParameter(
                    ""
                )
                val qpS4 = nonNullUri.getQueryParameter(
                    ""
                )

                val parameterId =
                    QueryParameterId(
                        qpi,
                        qpAdId,
                        qpAccId?.toIntOrNull(),
                        qpS1,
                        qpS2,
                        qpS3,
                        qpS4
                    )

                prefsSdk.setQueryParameterId(parameterId)

                logDebug("queryParameterId:::${parameterId}")

                queryParameterId = parameterId
            }

            parameterizedAction.invoke(queryParameterId)
        }
    }

    fun getSharedViewModel(): SdkBaseSharedViewModel {
        return injectedSharedViewModel
    }

    /**
     * These wrappers forward to BillingRepository and return its Deferred results unchanged;
     * callers pass them as the first lambda of safeLaunch.
     */
    fun checkRegistration(request: RegistrationRequest): Deferred<RegistrationResult?> =
        repositoryDelegate.checkRegistration(request)

    fun fetchAdMobConfig(): Deferred<PurchaseHistory?> =
        repositoryDelegate.fetchAdMobConfig()

    fun sendAdClick(count: Int): Deferred<UnusedPlaceholder?> =
        repositoryDelegate.sendAdClick(count)

    fun sendAdImpression(count: Int): Deferred<UnusedPlaceholder?> =
        repositoryDelegate.sendAdImpression(count)

    fun sendBannerRequest(request: UnusedPlaceholder): Deferred<UnusedPlaceholder?> =
        repositoryDelegate.sendBannerRequest(request)

    /**
     * Entitlements come from the delegate's status call and transactions from its credits call,
     * despite the differing names.
     */
    fun fetchEntitlementList(): Deferred<PurchaseInfo?> =
        repositoryDelegate.fetchStatus()

    fun sendAdvertisingId(request: DeleteRequest): Deferred<UnusedPlaceholder?> =
        repositoryDelegate.sendAdvertisingId(request)

    fun fetchTransaction(request: CreditsRequest): Deferred<PurchaseInfo?> =
        repositoryDelegate.fetchCredits(request)
}
