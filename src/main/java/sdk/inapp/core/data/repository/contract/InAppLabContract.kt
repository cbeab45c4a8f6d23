/*
 * Declares the SDK's whole surface as one interface, so callers depend on it and not on an
 * implementation. Members answer in three ways: plain returns, the lambdas passed in, and Deferred
 * values from the backend calls. Billing types come from the anjlab in-app billing library and
 * NativeAd from Google Mobile Ads.
 */
package sdk.inapp.core.data.repository.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api.request.AppDataRequest
import app.api.request.AttributionData
import app.api.request.ContactRequest
import app.api.request.QueryRequest
import app.api.request.SearchRequest
import app.api.request.UpdateRequest
import app.billing.model.AuthTokenData
import app.billing.model.QueryParameterId
import app.billing.model.UnusedPlaceholder
import app.widget.settings.ContactResult
import app.widget.settings.OrderResult
import app.widget.settings.PayWallInfo
import app.widget.settings.PurchaseConfig
import app.widget.settings.TransactionResult
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Deferred

/** What the SDK offers the app: billing, entitlements, ads, consent and the backend calls. */
interface InAppLabContract {
    val isPremiumActive: Boolean
    val nativeAd: NativeAd?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    /**
     * Answers directly with store details for the given ids, not through a callback.
     */
    fun getProductDetails(ids: List<String>): List<SkuDetails>
    fun launchPurchaseFlow(activity: Activity, productId: String, developerPayload: String)
    /**
     * Each billing event gets its own lambda; the purchase and error lambdas take pairs whose
     * second part may be null.
     */
    fun setupBillingCallbacks(
        onBillingInitialized: () -> Unit,
        onPurchaseHistoryRestored: () -> Unit,
        onProductPurchased: (Pair<String, TransactionDetails?>) -> Unit,
        onBillingError: (Pair<Int, Throwable?>) -> Unit,
    )
    /**
     * The query parameter id may be null; the outcome arrives through complete or through
     * errorAction with an Int code.
     */
    fun handlePurchase(queryParameterId: QueryParameterId?, complete: () -> Unit, errorAction: (errorCode: Int) -> Unit)
    fun restorePurchaseHistory(complete: () -> Unit, errorAction: (errorCode: Int) -> Unit)
    fun checkEntitlements(entitlements: List<String>, action: (Boolean) -> Unit)
    fun initAppLinks(appContext: Context, parameterizedAction: (QueryParameterId?) -> Unit)
    fun loadAdsOnStart(action: (Boolean) -> Unit)
    /**
     * isTestMode has a default yet comes before both lambdas, so a caller skipping it must name
     * the first lambda; the last may trail.
     */
    fun getConsentInformation(
        pubID: String,
        activity: Activity,
        isTestMode: Boolean = false,
        requestLocationInEeaOrUnknownAction: () -> Unit,
        userPrefersAdFreeAction: () -> Unit
    )
    /**
     * Both show calls report their result to actionEnd as a Boolean.
     */
    fun showInterstitial(activity: Activity, placement: Int, actionEnd: (Boolean) -> Unit)
    fun showRewarded(activity: Activity, placement: Int, actionEnd: (Boolean) -> Unit)
    /**
     * The ad unit id arrives through onAdUnit and may be null.
     */
    fun findAdUnitId(type: String, adNumber: Int, onAdUnit: (String?) -> Unit)
    fun verifyTransaction(transactionDetails: TransactionDetails, action: () -> Unit)
    fun setPlacementId(tagId: Int)
    fun reportAdImpression(adNumber: Int)
    fun releaseBilling()
    fun fetchStoreConfig(): PurchaseConfig
    fun getAppInfo(): AuthTokenData?
    fun checkSubscriptionStatus(action: (Boolean) -> Unit)
    fun loadNativeOnce()
    /**
     * Backend calls return Deferred; await them in a coroutine, where a failed call throws.
     */
    fun fetchPayWallAsync(): Deferred<PayWallInfo>
    fun fetchTransactionDetails(transactionDetails: TransactionDetails): Deferred<TransactionResult>
    fun sendUtm(request: SearchRequest): Deferred<UnusedPlaceholder>
    fun sendReferrer(request: QueryRequest): Deferred<UnusedPlaceholder>
    fun sendPushToken(request: AppDataRequest): Deferred<UnusedPlaceholder>
    fun sendContactForm(request: ContactRequest): Deferred<ContactResult>
    fun sendAttribution(request: AttributionData): Deferred<UnusedPlaceholder>
    fun updateProfileField(fieldId: Long, request: UpdateRequest): Deferred<OrderResult>
    /**
     * Nullable: there may be no transaction to return.
     */
    fun getLatestTransaction(): TransactionDetails?
}
