/*
 * Abstract base that combines the ErrorHandler superclass with the Screen interface and declares
 * no members of its own.
 */
package unnamed

abstract class BaseScreen : ErrorHandler(), Screen
