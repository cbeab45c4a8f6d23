/*
 * Koin definition that builds SdkInfo from the scope's Context. It is registered as a single, so
 * callers share one instance.
 */
package app.di

import android.content.Context
import app.ui.base.SdkInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SdkInfoFactory : Function2<Scope, DefinitionParameters, SdkInfo> {
    override fun invoke(ctx: Scope, pds: DefinitionParameters): SdkInfo =
        SdkInfo(ctx.get<Context>(Context::class, null, null))
}
