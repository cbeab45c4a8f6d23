/*
 * Koin definition for the ApiSdk service. It gets the SdkResolver and ConfigInAppLabSDK from the
 * scope and asks the resolver to create an ApiSdk implementation from that config, so the lookup
 * fails if either is not registered.
 */
package app.di

import app.billing.model.ConfigInAppLabSDK
import app.api.service.ApiSdk
import app.api.service.SdkResolver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiSdkFactory : Function2<Scope, DefinitionParameters, ApiSdk> {
    override fun invoke(ctx: Scope, pds: DefinitionParameters): ApiSdk =
        ctx.get<SdkResolver>(SdkResolver::class, null, null).createService(
            ctx.get<ConfigInAppLabSDK>(
                ConfigInAppLabSDK::class,
                null,
                null
            ), ApiSdk::class.java
        )
}
