/*
 * Registers the SDK's objects as Koin singletons: preferences, the shared view model, SdkInfo, the
 * resolver and the two services built from it. Because every entry is a single, each factory runs
 * at most once per container. ApiSdk and ApiResponse therefore share one SdkResolver.
 */
package app.di

import app.prefs.AppPreferences
import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import app.ui.base.SdkInfo
import app.api.service.ApiResponse
import app.api.service.ApiSdk
import app.api.service.SdkResolver
import org.koin.core.module.Module

object ModuleDefinition : Function1<Module, Unit> {
    fun defineModule(module: Module) {

        // preferences
        module.single<AppPreferences>(definition = PrefsSdkFactory)

        // view models
        module.single<SdkBaseSharedViewModel>(definition = ViewModelFactory)

        module.single<SdkInfo>(definition = SdkInfoFactory)

        module.single<SdkResolver>(definition = ApiClientFactory)

        module.single<ApiSdk>(definition = ApiSdkFactory)

        module.single<ApiResponse>(definition = BillingRepositoryFactory)
    }

    /**
     * Lets this object serve as the module declaration passed to module().
     */
    override fun invoke(module: Module) {
        defineModule(module)
    }
}
