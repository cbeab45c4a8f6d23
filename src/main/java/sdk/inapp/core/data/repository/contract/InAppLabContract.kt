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
    fun getProductDetails(ids: List<String>): List<SkuDetails>
    fun launchPurchaseFlow(activity: Activity, productId: String, developerPayload: String)
    fun setupBillingCallbacks(
        onBillingInitialized: () -> Unit,
        onPurchaseHistoryRestored: () -> Unit,
        onProductPurchased: (Pair<String, TransactionDetails?>) -> Unit,
        onBillingError: (Pair<Int, Throwable?>) -> Unit,
    )
    fun handlePurchase(queryParameterId: QueryParameterId?, complete: () -> Unit, errorAction: (errorCode: Int) -> Unit)
    fun restorePurchaseHistory(complete: () -> Unit, errorAction: (errorCode: Int) -> Unit)
    fun checkEntitlements(entitlements: List<String>, action: (Boolean) -> Unit)
    fun initAppLinks(appContext: Context, parameterizedAction: (QueryParameterId?) -> Unit)
    fun isUserEligible(action: (Boolean) -> Unit)
    fun getConsentInformation(
        pubID: String,
        activity: Activity,
        isTestMode: Boolean = false,
        requestLocationInEeaOrUnknownAction: () -> Unit,
        userPrefersAdFreeAction: () -> Unit
    )
    fun requestConsent(activity: Activity, timeoutLength: Int, actionEnd: (Boolean) -> Unit)
    fun showRewardDialog(activity: Activity, timeoutLength: Int, actionEnd: (Boolean) -> Unit)
    fun requestConsentStatus(type: String, adNumber: Int, onAdUnit: (String?) -> Unit)
    fun verifyTransaction(transactionDetails: TransactionDetails, action: () -> Unit)
    fun setSessionCounter(tagId: Int)
    fun setLaunchCounter(adNumber: Int)
    fun releaseBilling()
    fun fetchStoreConfig(): PurchaseConfig
    fun getAppInfo(): AuthTokenData?
    fun checkSubscriptionStatus(action: (Boolean) -> Unit)
    fun restorePurchases()
    fun getProductsAsync(): Deferred<PayWallInfo>
    fun fetchTransactionDetails(transactionDetails: TransactionDetails): Deferred<TransactionResult>
    fun requestPurchaseInfo(request: SearchRequest): Deferred<UnusedPlaceholder>
    fun requestSubscriptionDetails(request: QueryRequest): Deferred<UnusedPlaceholder>
    fun requestSubscriptionStatus(request: AppDataRequest): Deferred<UnusedPlaceholder>
    fun fetchSubscriptionData(request: ContactRequest): Deferred<ContactResult>
    fun fetchInAppPurchase(request: AttributionData): Deferred<UnusedPlaceholder>
    fun fetchProductDetails(orderId: Long, request: UpdateRequest): Deferred<OrderResult>
    fun getLatestTransaction(): TransactionDetails?
}
