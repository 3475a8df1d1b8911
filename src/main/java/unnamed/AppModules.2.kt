package unnamed

/**
 * Builds the module whose contents are registered by KoinModuleDefinitions.
 */
val module = o21.b(false, false, KoinModuleDefinitions, 3, null)
