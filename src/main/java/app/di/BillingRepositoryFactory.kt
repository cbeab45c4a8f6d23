/*
 * Koin definition for ApiResponse, built the same way as ApiSdk. The scope's SdkResolver creates
 * the service from ConfigInAppLabSDK, here for the ApiResponse interface.
 */
package app.di

import app.billing.model.ConfigInAppLabSDK
import app.api.service.ApiResponse
import app.api.service.SdkResolver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillingRepositoryFactory : Function2<Scope, DefinitionParameters, ApiResponse> {
    override fun invoke(ctx: Scope, pds: DefinitionParameters): ApiResponse =
        ctx.get<SdkResolver>(SdkResolver::class, null, null).createService(
            ctx.get<ConfigInAppLabSDK>(ConfigInAppLabSDK::class,
                null, null), ApiResponse::class.java)
}
