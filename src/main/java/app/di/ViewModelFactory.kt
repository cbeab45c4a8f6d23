/*
 * Koin definition that returns a new SdkBaseSharedViewModel. It is registered as a single, so
 * every injection point shares that one instance.
 */
package app.di

import client.boonbon.boonbonsdk.data.SdkBaseSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelFactory : Function2<Scope, DefinitionParameters, SdkBaseSharedViewModel> {
override fun invoke(ctx: Scope, pds: DefinitionParameters): SdkBaseSharedViewModel {
    return SdkBaseSharedViewModel()
}

}
