/*
 * Declares the HTTP calls of the SDK backend as a Retrofit interface, which
 * SdkResolver.createService turns into a working client against the config's BASE_URL. Each method
 * only describes a request. Retrofit reads the annotations to build the method, path, header and
 * Gson-encoded body. The coroutine call adapter returns the call as a Deferred whose value is the
 * Gson-parsed response, and callers await it to get the result or the failure.
 */
package app.api.service

import app.api.request.AppDataRequest
import app.api.request.AttributionData
import app.api.request.ContactRequest
import app.api.request.CreditsRequest
import app.api.request.DeleteRequest
import app.api.request.QueryRequest
import app.api.request.RegistrationRequest
import app.api.request.SearchRequest
import app.api.request.UpdateRequest
import app.billing.model.UnusedPlaceholder
import app.widget.settings.ContactResult
import app.widget.settings.OrderResult
import app.widget.settings.PayWallInfo
import app.widget.settings.PurchaseHistory
import app.widget.settings.PurchaseInfo
import app.widget.settings.RegistrationResult
import app.widget.settings.TransactionResult
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The SDK backend. Every call but registration sends the "Authorization: Bearer <token>" header;
 * calls without a request of their own send an empty JSON object.
 */
interface ApiSdk {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to BASE_URL, which must end
     * in a slash. For example, a base path ending in api/ gives api/sdk/v1/register.
     */
    @POST("sdk/v1/register")
    fun checkRegistration(@Body request: RegistrationRequest): Deferred<RegistrationResult>

    @POST("sdk/v1/push-token")
    fun sendPushToken(@Header("Authorization") auth: String, @Body request: AppDataRequest): Deferred<UnusedPlaceholder>

    @POST("sdk/v1/entitlements")
    fun fetchStatus(@Header("Authorization") auth: String, @Body request: UnusedPlaceholder): Deferred<PurchaseInfo>

    /**
     * The placement id is written into the path, so id 3 posts to sdk/v1/ads/3/impression.
     * sendAdClick below builds its path the same way.
     */
    @POST("sdk/v1/ads/{placement}/impression")
    fun sendAdImpression(@Header("Authorization") auth: String, @Path("placement") id: Int, @Body request: UnusedPlaceholder): Deferred<UnusedPlaceholder>

    @POST("sdk/v1/ads/{placement}/click")
    fun sendAdClick(@Header("Authorization") auth: String, @Path("placement") id: Int, @Body request: UnusedPlaceholder): Deferred<UnusedPlaceholder>

    /**
     * fetchCredits and verifyTransaction send the same CreditsRequest but use different paths and
     * parse the answer into different types.
     */
    @POST("sdk/v1/purchases")
    fun fetchCredits(@Header("Authorization") auth: String, @Body request: CreditsRequest): Deferred<PurchaseInfo>

    @POST("sdk/v1/utm")
    fun sendUtm(@Header("Authorization") auth: String, @Body request: SearchRequest): Deferred<UnusedPlaceholder>

    /**
     * This is the only PUT. fieldId picks the profile field through the path, so 7 gives
     * sdk/v1/profile/7, while the body carries only the new value.
     */
    @PUT("sdk/v1/profile/{field}")
    fun updateProfileField(@Header("Authorization") auth: String, @Path("field") fieldId: Long, @Body request: UpdateRequest): Deferred<OrderResult>

    @POST("sdk/v1/ads/banner")
    fun sendBannerRequest(@Header("Authorization") auth: String, @Body request: UnusedPlaceholder): Deferred<UnusedPlaceholder>

    @POST("sdk/v1/referrer")
    fun sendReferrer(@Header("Authorization") auth: String, @Body request: QueryRequest): Deferred<UnusedPlaceholder>

    @POST("sdk/v1/contact")
    fun sendContactForm(@Header("Authorization") auth: String, @Body request: ContactRequest): Deferred<ContactResult>

    @POST("sdk/v1/ads/config")
    fun fetchAdMobConfig(@Header("Authorization") auth: String, @Body request: UnusedPlaceholder): Deferred<PurchaseHistory>

    @POST("sdk/v1/attribution")
    fun sendAttribution(@Header("Authorization") auth: String, @Body request: AttributionData): Deferred<UnusedPlaceholder>

    @POST("sdk/v1/paywall")
    fun fetchPayWall(@Header("Authorization") auth: String, @Body request: UnusedPlaceholder): Deferred<PayWallInfo>

    @POST("sdk/v1/advertising-id")
    fun sendAdvertisingId(@Header("Authorization") auth: String, @Body request: DeleteRequest): Deferred<UnusedPlaceholder>

    @POST("sdk/v1/transactions/verify")
    fun verifyTransaction(@Header("Authorization") auth: String, @Body request: CreditsRequest): Deferred<TransactionResult>
}
