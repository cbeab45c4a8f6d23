/*
 * Thin layer over ApiSdk for the billing backend. Each method picks the token, fills in any fixed
 * arguments and returns the call's Deferred unchanged. Nothing here awaits, retries or catches
 * errors, so the caller owns all of that.
 */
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
 * the next call on. fetchStatus, fetchCredits, sendContactForm and verifyTransaction send
 * authTokenBearer; every other call sends baseAuthTokenBearer.
 */
class BillingRepository(private val apiSdk: ApiSdk, private val prefsSdk: AppPreferences) {
    /**
     * Sends the request with no bearer token at all, the only call here that does so.
     */
    fun checkRegistration(request: RegistrationRequest): Deferred<RegistrationResult> {
        return apiSdk.checkRegistration(request)
    }

    fun sendPushToken(request: AppDataRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.sendPushToken(prefsSdk.baseAuthTokenBearer, request)
    }

    fun fetchStatus(): Deferred<PurchaseInfo> {
        // Endpoints that take no caller data get a new UnusedPlaceholder on each call as their
        // request argument. The ad, AdMob config and paywall calls work the same way.
        return apiSdk.fetchStatus(prefsSdk.authTokenBearer, UnusedPlaceholder())
    }

    fun sendAdImpression(id: Int): Deferred<UnusedPlaceholder> {
        // The id travels as its own argument beside the token and the placeholder, and sendAdClick
        // has the same shape.
        return apiSdk.sendAdImpression(prefsSdk.baseAuthTokenBearer, id, UnusedPlaceholder())
    }

    fun sendAdClick(id: Int): Deferred<UnusedPlaceholder> {
        return apiSdk.sendAdClick(prefsSdk.baseAuthTokenBearer, id, UnusedPlaceholder())
    }

    fun fetchCredits(request: CreditsRequest): Deferred<PurchaseInfo> {
        // fetchStatus and fetchCredits both yield PurchaseInfo, so a caller can handle either
        // result the same way.
        return apiSdk.fetchCredits(prefsSdk.authTokenBearer, request)
    }

    fun sendUtm(request: SearchRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.sendUtm(prefsSdk.baseAuthTokenBearer, request)
    }

    fun updateProfileField(fieldId: Long, request: UpdateRequest): Deferred<OrderResult> {
        // fieldId is passed apart from the request, so the field chosen and its new value arrive
        // as two separate arguments.
        return apiSdk.updateProfileField(prefsSdk.baseAuthTokenBearer, fieldId, request)
    }

    fun sendBannerRequest(request: UnusedPlaceholder): Deferred<UnusedPlaceholder> {
        return apiSdk.sendBannerRequest(prefsSdk.baseAuthTokenBearer, request)
    }

    fun sendReferrer(@Body request: QueryRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.sendReferrer(prefsSdk.baseAuthTokenBearer, request)
    }

    fun sendContactForm(request: ContactRequest): Deferred<ContactResult> {
        return apiSdk.sendContactForm(prefsSdk.authTokenBearer, request)
    }

    fun fetchAdMobConfig(): Deferred<PurchaseHistory> {
        return apiSdk.fetchAdMobConfig(prefsSdk.baseAuthTokenBearer, UnusedPlaceholder())
    }

    fun sendAttribution(request: AttributionData): Deferred<UnusedPlaceholder> {
        return apiSdk.sendAttribution(prefsSdk.baseAuthTokenBearer, request)
    }

    fun fetchPayWall(): Deferred<PayWallInfo> {
        return apiSdk.fetchPayWall(prefsSdk.baseAuthTokenBearer, UnusedPlaceholder())
    }

    fun sendAdvertisingId(request: DeleteRequest): Deferred<UnusedPlaceholder> {
        return apiSdk.sendAdvertisingId(prefsSdk.baseAuthTokenBearer, request)
    }

    fun verifyTransaction(transactionDetails: TransactionDetails)
            : Deferred<TransactionResult> {
        // Converts the library's transaction into the backend purchase model and adds
        // prefsSdk.placement, read at call time, so a placement change applies to the next
        // verification.
        return apiSdk.verifyTransaction(
            prefsSdk.authTokenBearer,
            transactionDetails.toPurchaseModel(prefsSdk.placement)
        )
    }
}
