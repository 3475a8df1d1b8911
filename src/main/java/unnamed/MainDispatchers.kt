/*
 * Builds the Main dispatcher from a factory and turns any failure during creation into a
 * MainDispatcherError that carries the cause and the factory's hint.
 */
package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory

private val ASSERTIONS_ENABLED = true

/**
 * Returns an error dispatcher while ASSERTIONS_ENABLED is set; otherwise rethrows the cause, or
 * throws the missing-module exception when there is no cause.
 */
internal fun createDispatcherError(cause: Throwable? = null, hintOnError : String? = null): MainDispatcherError =
    when {
        ASSERTIONS_ENABLED -> MainDispatcherError(cause, hintOnError)
        cause != null -> throw cause
        else -> missingMainDispatcher()
    }


internal fun createDispatcher(
    factory: MainDispatcherFactory,
    candidates: List<MainDispatcherFactory>
): MainDispatcherBase {
    try {
        return factory.createDispatcher(candidates)
    } catch (cause: Throwable) {
        return createDispatcherError(cause, factory.hintOnError())
    }
}

internal fun missingMainDispatcher(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}
