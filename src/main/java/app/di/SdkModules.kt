/*
 * Koin module holding ModuleDefinition's singletons, created lazily rather than at start, without
 * overriding existing definitions.
 */
package app.di

import org.koin.dsl.module

val sdkModule = module(createdAtStart = false,
    override = false,
    moduleDeclaration = ModuleDefinition
)
