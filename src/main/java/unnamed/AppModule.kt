/*
 * Exposes one Koin module whose declarations all come from ModuleDefinitions.
 */
package unnamed

import org.koin.dsl.module

object AppModule {
    val appModule = module(moduleDeclaration = ModuleDefinitions)
}
