package unnamed

import org.koin.dsl.module

/**
 * Every definition this module registers comes from ModuleDefinitions, which Koin applies when the
 * module is built.
 */
val appModule = module(moduleDeclaration = ModuleDefinitions)
