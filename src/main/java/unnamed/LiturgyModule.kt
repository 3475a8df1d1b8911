/*
 * Builds the app's Koin module from the KoinModuleDefinitions declaration block.
 */
package unnamed

import org.koin.dsl.module

object LiturgyModule {
    val appModule = module(moduleDeclaration = KoinModuleDefinitions)
}
