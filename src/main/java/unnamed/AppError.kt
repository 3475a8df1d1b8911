/*
 * An Error subclass holding only a message, so catch blocks for Exception do not catch it.
 */
package unnamed

class AppError(message: String): Error(message)
