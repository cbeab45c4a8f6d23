/*
 * Fronts in-app purchases, ads, server reporting and a rate-the-app bottom sheet behind one
 * view-model that implements InAppLabContract. Most contract methods delegate: store billing goes
 * to BillingController, config, app-link, ad and entitlement work goes to
 * InAppLabPrivateRepository, and Deferred server requests go to BillingRepository. State is shared
 * through AppPreferences: first start time, session counters, the transaction-checked flag,
 * premium status and the flag that disables the rating dialog. startPurchaseFlow bumps the session
 * counter that shouldShowEvaluation and showEvaluationDialog read, and initBilling wraps the
 * caller's billing callbacks so the latest purchase is verified before they run.
 */
package client.boonbon.boonbonsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import client.boonbon.boonbonsdk.common.SdkBaseViewModel
import client.boonbon.boonbonsdk.data.repositories.InAppLabPrivateRepository
import client.boonbon.boonbonsdk.dialog.DialogContacts
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import org.koin.core.component.get
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Deferred
import app.prefs.AccentColors
import app.prefs.AppPreferences
import app.prefs.LayoutIds
import sdk.inapp.core.ResourceColors
import app.prefs.ResourceIds
import app.prefs.ResourceStrings
import app.billing.model.ViewState
import app.billing.model.AuthTokenData
import app.billing.model.ViewIntent
import app.billing.model.ConfigInAppLabSDK
import app.billing.model.QueryParameterId
import app.billing.model.UnusedPlaceholder
import app.api.service.ApiSdk
import app.api.request.AppDataRequest
import app.api.request.AttributionData
import app.api.request.ContactRequest
import app.api.request.QueryRequest
import app.api.request.SearchRequest
import app.api.request.UpdateRequest
import app.widget.settings.ContactResult
import app.widget.settings.OrderResult
import app.widget.settings.PayWallInfo
import app.widget.settings.PurchaseConfig
import app.widget.settings.TransactionResult
import app.billing.BillingController
import app.billing.BillingRepository
import sdk.inapp.core.data.repository.contract.InAppLabContract
import text.util.highlightText
import text.util.logDebug
import text.util.setVisibleOrInvisible
import text.util.stabilityHeight

/**
 * The constructor collaborators are handed to the three helpers built in the field initializers
 * below, so all of them share one AppPreferences instance.
 */
class InAppLab(
    private val context: Application,
    private val configInAppLabSDK: ConfigInAppLabSDK,
    private val prefsSdk: AppPreferences,
    private val apiSdk: ApiSdk,
    private val appEventsLogger: AppEventsLogger
) : SdkBaseViewModel(), InAppLabContract {

    /**
     * Replaced each time showEvaluationDialog builds a new sheet. The click handlers reach it only
     * through listeners attached after it is assigned, and dismissEvaluationDialog checks
     * isInitialized first.
     */
    private lateinit var customEvaluationDialog: BottomSheetDialog
    /**
     * Stays null until initEventSdk runs with a non-null amplitudeKey, so logEvent drops events
     * sent before that.
     */
    private var eventLogger: AmplitudeClient? = null
    private val billingSdk = BillingController(context,configInAppLabSDK, prefsSdk)
    private val privateRepository = InAppLabPrivateRepository(context, configInAppLabSDK,prefsSdk, apiSdk)
    private val inAppRepository = BillingRepository(apiSdk,prefsSdk)

    /**
     * No LiveData is exposed and bindData ignores every intent, so this view-model reports results
     * only through callbacks, Deferreds and errorCodeEvent.
     */
    override fun getLiveDataList(): List<LiveData<ViewState>> = emptyList()

    override fun bindData(appIntent: ViewIntent) {
    }

    fun logEvent(event : String){
        eventLogger?.logEvent(event)
    }

    fun initEventSdk(rootActivity: Activity){
        val amplitudeKey = configInAppLabSDK.amplitudeKey
        if (amplitudeKey != null){
            // initialize returns the client, so the chained result is what gets stored. Foreground
            // tracking is enabled with the Application context rather than the activity.
            eventLogger = Amplitude.getInstance().initialize(rootActivity,amplitudeKey).enableForegroundTracking(context)
        }
    }

    /**
     * Called inside asyncLaunch after a verified purchase. It logs a Facebook TRIAL_STARTED event
     * only when the product's free-trial period has a non-zero count.
     */
    fun checkFreeTrial(purchase: TransactionDetails) {
        val skuDetailsList = getProductDetails(listOf(purchase.purchaseInfo.purchaseData.productId))
        if (skuDetailsList.isEmpty()) {
            return
        }
        val priceTrialString: String = skuDetailsList[0].subscriptionFreeTrialPeriod
        // Drops the first and last characters of the ISO 8601 period. For example, "P7D" becomes
        // "7", which parses to 7 and logs the event. "P0D" gives 0, so nothing is logged. A value
        // such as "P1Y2M" leaves "1Y2", which throws NumberFormatException; that exception is
        // swallowed below.
        val trialPeriodValue = priceTrialString.substring(1, priceTrialString.length - 1)
        try {
            val priceIsTrial = trialPeriodValue.toInt()
            if (priceIsTrial != 0) {
                appEventsLogger.logEvent("TRIAL_STARTED")
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns whether the billing controller consumed the result, so the host activity can fall
     * back to its own handling when it did not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return billingSdk.handleActivityResult(requestCode, resultCode, data)
    }

    override fun getProductDetails(ids: List<String>): List<SkuDetails> {
        return billingSdk.getSkuDetails(ids)
    }

    override fun launchPurchaseFlow(activity: Activity, productId: String, developerPayload: String) {
        return billingSdk.launchPurchaseFlow(activity, productId, developerPayload)
    }

    override fun setupBillingCallbacks(
        onBillingInitialized: () -> Unit,
        onPurchaseHistoryRestored: () -> Unit,
        onProductPurchased: (Pair<String, TransactionDetails?>) -> Unit,
        onBillingError: (Pair<Int, Throwable?>) -> Unit,
    ) {
        // Registers raw callbacks. initBilling passes wrapped versions that add server
        // verification.
        return billingSdk.initialize(onBillingInitialized, onPurchaseHistoryRestored, onProductPurchased, onBillingError)
    }

    fun initBilling(
        onBillingInitialized: () -> Unit,
        onPurchaseHistoryRestored: () -> Unit,
        onProductPurchased: (Pair<String, TransactionDetails?>) -> Unit,
        onBillingError: (Pair<Int, Throwable?>) -> Unit,
    ) {
        // When billing is ready and transactionChecked is false, the latest owned purchase is
        // verified on the server through fetchTransactionDetails. Its result goes into preferences
        // before the caller hears about initialization.
        setupBillingCallbacks(
            onBillingInitialized = {
                // the latest transaction is verified on the server only once
                if (!prefsSdk.transactionChecked) {
                    // If there is no owned purchase, nothing is verified: the flag is set and the
                    // caller is notified at once.
                    getLatestTransaction()?.let { transactionDetails ->
                        safeLaunch({
                            fetchTransactionDetails(transactionDetails)
                        }, { result ->
                            if (result != null) {
                                // A null result keeps the stored premium status and expiration,
                                // but the check still counts as done.
                                prefsSdk.premiumStatus = result.status
                                prefsSdk.premiumExpiration = result.expiration
                            }
                            prefsSdk.transactionChecked = true
                            onBillingInitialized()
                        }, {
                            // On failure only an error code is posted. transactionChecked stays
                            // false and onBillingInitialized is not called, so the next
                            // initialization tries again.
                            errorCodeEvent.value = ResourceStrings.billing_error
                        })
                    } ?: run {
                        prefsSdk.transactionChecked = true
                        onBillingInitialized()
                    }
                } else {
                    onBillingInitialized()
                }
            },
            onPurchaseHistoryRestored = {
                onPurchaseHistoryRestored()
            },
            onProductPurchased = { pair ->
                pair.second?.let { transactionDetails ->
                    verifyTransaction(transactionDetails) {
                        // A purchase with null transaction details is dropped. Otherwise the
                        // caller hears about it only after the repository's verifyTransaction
                        // calls back.
                        onProductPurchased(pair)
                        // checkFreeTrial returns Unit, so the block yields true once it finishes.
                        // The completion handler only writes a debug log.
                        asyncLaunch({
                            checkFreeTrial(transactionDetails)
                            true
                        }, { result ->
                            if (result == true) {
                                logDebug("res = $result")
                            }
                        })
                    }
                }
            },
            onBillingError = {
                onBillingError(it)
            }
        )
    }

    /**
     * Passes the app-link query parameter, which may be null, to the repository's app config
     * fetch. Success and failure are reported through complete and errorAction.
     */
    override fun handlePurchase(queryParameterId: QueryParameterId?, complete: () -> Unit, errorAction: (errorCode: Int) -> Unit) {
        return privateRepository.fetchAppConfig(queryParameterId,complete,errorAction)
    }

    override fun restorePurchaseHistory(complete: () -> Unit, errorAction: (errorCode: Int) -> Unit) {
        return privateRepository.fetchPurchaseHistory(complete,errorAction)
    }

    /**
     * The result arrives through action, not as a return value.
     */
    override fun checkEntitlements(entitlements: List<String>, action: (Boolean) -> Unit) {
        return privateRepository.checkEntitlements(entitlements, action)
    }

    fun checkEntitlement(action: (Boolean) -> Unit) {
        checkEntitlements(listOf(""),action)
    }

    override fun initAppLinks(appContext: Context, parameterizedAction: (QueryParameterId?) -> Unit) {
        return privateRepository.initAppLinks(appContext,parameterizedAction)
    }

    override fun loadAdsOnStart(action: (Boolean) -> Unit) {
        return privateRepository.loadAdsOnStart(action)
    }

    override fun getConsentInformation(
        pubID: String,
        activity: Activity,
        isTestMode: Boolean,
        requestLocationInEeaOrUnknownAction: () -> Unit,
        userPrefersAdFreeAction: () -> Unit
    ) {
        privateRepository.getConsentInformation(pubID, activity, isTestMode, requestLocationInEeaOrUnknownAction, userPrefersAdFreeAction)
    }

    override fun showInterstitial(activity: Activity,placement: Int,actionEnd: (Boolean) -> Unit) {
        privateRepository.showInterstitial(activity, placement, actionEnd)
    }

    override fun showRewarded(activity: Activity, placement: Int,actionEnd: (Boolean) -> Unit) {
        return privateRepository.showRewarded(activity,placement,actionEnd)
    }

    /**
     * Delegates to the repository's placement check. The ad unit id arrives through the callback
     * and may be null.
     */
    override fun findAdUnitId(type: String,adNumber:Int, onAdUnit: (String?) -> Unit) {
        return privateRepository.checkAdPlacement(type, adNumber, onAdUnit)
    }

    override fun verifyTransaction(transactionDetails: TransactionDetails, action: () -> Unit) {
        privateRepository.verifyTransaction(transactionDetails, action)
    }

    override fun setPlacementId(tagId: Int) {
        privateRepository.setPlacementId(tagId)
    }

    override fun reportAdImpression(adNumber: Int) {
        privateRepository.reportNativeAdImpression(adNumber)
    }

    /**
     * Disconnects the controller that setupBillingCallbacks initialized.
     */
    override fun releaseBilling() {
        billingSdk.disconnect()
    }

    override fun fetchStoreConfig(): PurchaseConfig {
        return privateRepository.getAdMobConfig()
    }

    /**
     * Read from the repository on every access and not cached here, so it can be null.
     */
    override val nativeAd: NativeAd? get() {
        return privateRepository.getNativeAd()
    }

    /**
     * The dialog is disabled before the review request starts, so it will not return even if the
     * review flow fails. ReviewManager comes from Koin.
     */
    private fun onRateClick(view: View, activity: Activity) {
        //кликнули на звездочку, больше не показываем кастомный диалог
        prefsSdk.isDisabledShowCustomEvaluationModuleDialog = true
        val manager = get<ReviewManager>()
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            onReviewInfoReady(manager, activity, task)
        }
    }

    private fun onReviewInfoReady(
        manager: ReviewManager,
        activity: Activity, task: Task<ReviewInfo>
    ) {
        // A failed review request closes the sheet without launching anything. On success the Play
        // review flow launches, and the sheet closes when that flow's task completes.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { task1: Task<Void> ->
                onReviewLaunched(task1)
            }
        } else {
            customEvaluationDialog.dismiss()
        }
    }

    private fun onReviewLaunched(task1: Task<Void>) {
        customEvaluationDialog.dismiss()
    }

    private fun onDismissClick(view: View) {
        customEvaluationDialog.dismiss()
    }

    /**
     * Opens the contact dialog on top, then closes the rating sheet.
     */
    private fun onContactDialogClick(activity: Activity, view: View) {
        DialogContacts.launcher.show(activity as? FragmentActivity)
        customEvaluationDialog.dismiss()
    }

    /**
     * Receives the sheet's root view, not the clicked icon, so findViewById can reach the sibling
     * views. It hides both rating icons and shows the contact link and the dark dislike icon. The
     * sheet stays open so the user can tap the link.
     */
    private fun onDislikeClick(view: View) {
        val gotoContactDialog: TextView = view.findViewById(ResourceIds.gotoContactDialog)
        gotoContactDialog.setVisibleOrInvisible(true)
        val icDislikeBlackV =
            view.findViewById<ImageView>(ResourceIds.icDislikeBlackV)
        icDislikeBlackV.setVisibleOrInvisible(true)
        val evaluationLikeImageView: ImageView = view.findViewById(ResourceIds.evaluationLikeImageView)
        evaluationLikeImageView.setVisibleOrInvisible(false)
        val evaluationDisLikeImageView: ImageView = view.findViewById(ResourceIds.evaluationDisLikeImageView)
        evaluationDisLikeImageView.setVisibleOrInvisible(false)
        prefsSdk.isDisabledShowCustomEvaluationModuleDialog = true
    }

    /**
     * Can be called before any dialog exists. The isInitialized check avoids
     * UninitializedPropertyAccessException.
     */
    fun dismissEvaluationDialog() {
        if (this::customEvaluationDialog.isInitialized) {
            customEvaluationDialog.dismiss()
        }
    }

    /**
     * The session is marked as shown before the disabled check, so a disabled user's session is
     * still recorded. For example, with current session 4 and last shown 3, the call proceeds and
     * stores 4, and a second call in session 4 returns early. This method does not consult
     * shouldShowEvaluation; callers decide that.
     */
    fun showEvaluationDialog(activity: Activity) {
        //если уже показывали в эту сессию, то ничего не делаем
        if (prefsSdk.lastSessionShowDialog == prefsSdk.currentSessionNumber) {
            return
        }
        prefsSdk.lastSessionShowDialog = prefsSdk.currentSessionNumber

        //если нельзя показывать в принципе
        if (prefsSdk.isDisabledShowCustomEvaluationModuleDialog) {
            return
        }

        //создаем и показываем диалог
        if (this::customEvaluationDialog.isInitialized) {
            customEvaluationDialog.dismiss()
        }
        customEvaluationDialog = BottomSheetDialog(
            activity,
            AccentColors.evaluationDialogStyle
        )
        @SuppressLint("InflateParams") val view: View =
            LayoutInflater.from(activity).inflate(LayoutIds.dialog_custom_evaluation, null)
        val parent: ViewParent? = view.parent
        if (parent != null) {
            (parent as ViewGroup).removeAllViews()
        }
        val fullText = view.context.getString(
            ResourceStrings.fullTextGotoContactDialog
        )
        val pathText = view.context.getString(ResourceStrings.pathGotoContactDialog)
        val gotoContactDialog: TextView = view.findViewById(ResourceIds.gotoContactDialog)
        // Highlights pathText inside fullText using the shared highlight color.
        gotoContactDialog.highlightText(
            pathText,
            fullText,
            ResourceColors.highlightColor,
            true
        )
        // The like icon starts the store review, the close icon dismisses, the contact link opens
        // contacts, and the dislike icon reveals the contact link.
        view.findViewById<ImageView>(ResourceIds.evaluationLikeImageView).setOnClickListener {
            onRateClick(
                view,
                activity
            )
        }
        view.findViewById<ImageView>(ResourceIds.closeEvaluationDialog).setOnClickListener { clickedView: View ->
            onDismissClick(
                clickedView
            )
        }
        view.findViewById<TextView>(ResourceIds.gotoContactDialog).setOnClickListener { clickedView: View ->
            onContactDialogClick(
                activity,
                clickedView
            )
        }
        view.findViewById<ImageView>(ResourceIds.evaluationDisLikeImageView).setOnClickListener {
            onDislikeClick(
                view
            )
        }
        // After setContentView the view's parent is the sheet container. Making that container
        // transparent leaves only the inflated layout's own background visible.
        customEvaluationDialog.setContentView(view)
        val parent2: ViewParent? = view.parent
        if (parent2 != null) {
            (parent2 as ViewGroup).setBackgroundColor(Color.TRANSPARENT)
        }
        customEvaluationDialog.stabilityHeight()
        customEvaluationDialog.show()
    }

    /**
     * The first start time is recorded only while it is still 0, and each call increments the
     * session counter that the rating gates read, so calling this twice in one launch counts two
     * sessions.
     */
    fun startPurchaseFlow(
        appContext: Context,
        complete: () -> Unit,
        errorAction: (Int) -> Unit
    ) {
        if (prefsSdk.firstStartDateTime == 0L) {
            prefsSdk.firstStartDateTime = System.currentTimeMillis()
        }
        prefsSdk.incrementSession()

        // With a stored auth token the app-link step is skipped and only purchase history is
        // restored. Otherwise the app-link parameter is resolved first and then passed to
        // handlePurchase.
        if (prefsSdk.authToken != null) {
            restorePurchaseHistory({ complete() }, errorAction)
            return
        }

        initAppLinks(appContext) { queryParameterId ->
            handlePurchase(queryParameterId, { complete() }, errorAction)
        }
    }

    /**
     * Fire-and-forget: the two-argument call resolves to the Deferred overload below, and both its
     * result and any error are ignored.
     */
    fun updateProfileField(fieldId: Long, value: String) {
        safeLaunch({
            updateProfileField(fieldId, UpdateRequest(value))
        }, {}, {})
    }

    fun getRawEulaUrl(): String {
        // When getAppInfo returns null or has no cid, the literal "app_id" is formatted into the
        // URL.
        val appId = getAppInfo()?.cid ?: "app_id"
        return context.getString(ResourceStrings.raw_url_eula, appId)
    }

    fun getRawPrivacyUrl(): String {
        val appId = getAppInfo()?.cid ?: "app_id"
        return context.getString(ResourceStrings.raw_url_policy, appId)
    }

    fun authDescriptionTitle(): String {
        val appId = getAppInfo()?.cid ?: "app_id"
        val textEula = context.getString(ResourceStrings.eula)
        // The url_eula format receives the app id first and the link text second.
        // authDescriptionText follows the same order with the policy strings.
        return String.format(
            context.getString(ResourceStrings.url_eula),
            appId,
            textEula
        )
    }

    fun authDescriptionText(): String {
        val appId = getAppInfo()?.cid ?: "app_id"
        val textPolicy = context.getString(ResourceStrings.privacy_policy)
        return String.format(
            context.getString(ResourceStrings.url_privacy),
            appId,
            textPolicy
        )
    }

    fun getAboutSubscriptionText(): String {
        val appId = getAppInfo()?.cid ?: "app_id"
        return context.getString(ResourceStrings.raw_about_subscription, appId)
    }

    /**
     * Exposes the same preferences instance the helpers use, so writes through it are seen by
     * them.
     */
    val prefs: AppPreferences get() {
        return prefsSdk
    }

    fun getCustomerId(): String? {
        return getAppInfo()?.cid
    }

    override fun getAppInfo(): AuthTokenData? {
        return privateRepository.getSdkConfig()
    }

    /**
     * Asks the repository on every read, so no premium state is cached in this class.
     */
    override val isPremiumActive: Boolean get() {
        return privateRepository.isSubscription()
    }

    override fun checkSubscriptionStatus(action: (Boolean) -> Unit) {
        return privateRepository.checkSubscription(action)
    }

    override fun loadNativeOnce() {
        privateRepository.loadNativeOnce()
    }

    /**
     * Each Deferred comes straight from BillingRepository, and callers await it themselves.
     */
    override fun fetchPayWallAsync(): Deferred<PayWallInfo> {
        return inAppRepository.fetchPayWall()
    }

    override fun fetchTransactionDetails(transactionDetails: TransactionDetails): Deferred<TransactionResult> {
        return inAppRepository.verifyTransaction(transactionDetails)
    }

    override fun sendUtm(request: SearchRequest): Deferred<UnusedPlaceholder> {
        return inAppRepository.sendUtm(request)
    }

    override fun sendReferrer(request: QueryRequest): Deferred<UnusedPlaceholder> {
        return inAppRepository.sendReferrer(request)
    }

    override fun sendPushToken(request: AppDataRequest): Deferred<UnusedPlaceholder> {
        return inAppRepository.sendPushToken(request)
    }

    override fun sendContactForm(request: ContactRequest): Deferred<ContactResult> {
        return inAppRepository.sendContactForm(request)
    }

    override fun sendAttribution(request: AttributionData): Deferred<UnusedPlaceholder> {
        return inAppRepository.sendAttribution(request)
    }

    override fun updateProfileField(fieldId: Long, request: UpdateRequest): Deferred<OrderResult> {
        return inAppRepository.updateProfileField(fieldId, request)
    }

    /**
     * Used by initBilling as the purchase to verify on the server.
     */
    override fun getLatestTransaction(): TransactionDetails? {
        return billingSdk.findPurchase()
    }

    /**
     * The payload embeds the customer id from the app config. For example, cid 42 gives
     * {'customer_id':42}; with no config the id part is empty.
     */
    fun purchaseProduct(activity: Activity, productId: String) {
        launchPurchaseFlow(
            activity, productId, "{'customer_id':" + (getCustomerId() ?: "") + "}"
        )
    }

    /**
     * Returns true only in session 2 after more than 1 day, session 3 after more than 3 days, or
     * session 5 after more than 5 days since first start. && binds tighter than ||, so each count
     * pairs with its own age. Example: session 3 with first start 4 days ago gives true, while
     * session 4 is always false. The largest constant, 5 × 86,400,000 = 432,000,000 ms, fits in
     * Int.
     */
    fun shouldShowEvaluation(): Boolean {
        val launchCount: Int = prefsSdk.getSessionCount()
        val firstStartDate: Long = prefsSdk.firstStartDateTime

        return launchCount == 2 && (System.currentTimeMillis() - firstStartDate > 24 * 60 * 60 * 1000) ||
                launchCount == 3 && (System.currentTimeMillis() - firstStartDate > 3 * 24 * 60 * 60 * 1000) ||
                launchCount == 5 && (System.currentTimeMillis() - firstStartDate > 5 * 24 * 60 * 60 * 1000)
    }

}
