/*
 * Koin definition that builds AppPreferences from the scope's Context. It is registered as a
 * single, so all callers share one instance.
 */
package app.di

import android.content.Context
import app.prefs.AppPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PrefsSdkFactory : Function2<Scope, DefinitionParameters, AppPreferences> {
    override fun invoke(ctx: Scope, pds: DefinitionParameters): AppPreferences =
        AppPreferences(ctx.get<Context>(Context::class, null, null))

}
