package app.billing

import app.prefs.AppPreferences
import app.billing.model.UnusedPlaceholder
import app.billing.model.toPurchaseModel
import app.widget.settings.ContactResult
import app.widget.settings.OrderResult
import app.widget.settings.PayWallInfo
import app.widget.settings.PurchaseHistory
import app.widget.settings.PurchaseInfo
import app.widget.settings.RegistrationResult
import app.widget.settings.TransactionResult
import app.api.service.ApiSdk
import app.api.request.AppDataRequest
import app.api.request.AttributionData
import app.api.request.ContactRequest
import app.api.request.CreditsRequest
import app.api.request.DeleteRequest
import app.api.request.QueryRequest
import app.api.request.RegistrationRequest
import app.api.request.SearchRequest
import app.api.request.UpdateRequest
import com.anjlab.android.iab.v3.TransactionDetails
import kotlinx.coroutines.Deferred
import retrofit2.http.Body

/**
 * Every call reads its bearer token from prefsSdk when it is made, so a token change applies from
 * the next call on. fetchStatus, fetchCredits, submitPayment and verifyTransaction send
 * authTokenBearer; every other call sends baseAuthTokenBearer.
 */
class BillingRepository(private val apiSdk: ApiSdk, private val prefsSdk: AppPreferences) {
    fun checkRegistration(request: RegistrationRequest): Deferred<RegistrationResult> {
        return apiSdk.checkRegistration(request)
    }

    fun cancelOrder(request: AppDataRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.cancelOrder(prefsSdk.baseAuthTokenBearer, request)
    }

    fun fetchStatus(): Deferred<PurchaseInfo> {
        // This call takes no request from the caller, so a new UnusedPlaceholder is passed in its
        // place. The same applies to the other no-argument calls.
        return apiSdk.fetchStatus(prefsSdk.authTokenBearer, UnusedPlaceholder())
    }

    fun fetchContactInfo(id: Int): Deferred<UnusedPlaceholder> {
        return apiSdk.fetchContactInfo(prefsSdk.baseAuthTokenBearer, id, UnusedPlaceholder())
    }

    fun fetchProductInfo(id: Int): Deferred<UnusedPlaceholder> {
        return apiSdk.fetchProductInfo(prefsSdk.baseAuthTokenBearer, id, UnusedPlaceholder())
    }

    fun fetchCredits(request: CreditsRequest): Deferred<PurchaseInfo> {
        return apiSdk.fetchCredits(prefsSdk.authTokenBearer, request)
    }

    fun queryInfo(request: SearchRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.queryInfo(prefsSdk.baseAuthTokenBearer, request)
    }

    fun updateRecord(parentId: Long, request: UpdateRequest): Deferred<OrderResult> {
        return apiSdk.updateRecord(prefsSdk.baseAuthTokenBearer, parentId, request)
    }

    fun saveItem(request: UnusedPlaceholder): Deferred<UnusedPlaceholder> {
        return apiSdk.saveItem(prefsSdk.baseAuthTokenBearer, request)
    }

    fun fetchSummary(@Body request: QueryRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.fetchSummary(prefsSdk.baseAuthTokenBearer, request)
    }

    fun submitPayment(request: ContactRequest): Deferred<ContactResult> {
        return apiSdk.submitPayment(prefsSdk.authTokenBearer, request)
    }

    fun fetchPurchaseHistory(): Deferred<PurchaseHistory> {
        return apiSdk.fetchPurchaseHistory(prefsSdk.baseAuthTokenBearer, UnusedPlaceholder())
    }

    fun removeItem(request: AttributionData): Deferred<UnusedPlaceholder> {
        return apiSdk.removeItem(prefsSdk.baseAuthTokenBearer, request)
    }

    fun fetchConfig(): Deferred<PayWallInfo> {
        return apiSdk.fetchConfig(prefsSdk.baseAuthTokenBearer, UnusedPlaceholder())
    }

    fun deleteEntry(request: DeleteRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.deleteEntry(prefsSdk.baseAuthTokenBearer, request)
    }

    fun verifyTransaction(transactionDetails: TransactionDetails)
            : Deferred<TransactionResult> {
        // The placement is read from prefs at verification time, not at purchase time, so the
        // model carries whatever placement is stored then.
        return apiSdk.verifyTransaction(
            prefsSdk.authTokenBearer,
            transactionDetails.toPurchaseModel(prefsSdk.placement)
        )
    }
}
