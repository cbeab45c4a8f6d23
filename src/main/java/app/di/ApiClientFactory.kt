/*
 * Koin definition that builds a new SdkResolver each time it is invoked, ignoring the scope and
 * parameters passed in.
 */
package app.di

import app.api.service.SdkResolver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiClientFactory : Function2<Scope, DefinitionParameters, SdkResolver> {
    override fun invoke(ctx: Scope, pds: DefinitionParameters): SdkResolver = SdkResolver()
}
