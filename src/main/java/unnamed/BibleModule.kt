/*
 * Exposes the Koin module built from ModuleConfigurator's declarations, created on demand and
 * without overriding earlier definitions.
 */
package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module

object BibleModule {
    val appModule: Module = module(createdAtStart = false, override = false, moduleDeclaration = ModuleConfigurator)
}
