/*
 * Declares AppApplication as a subclass of BaseViewModel that adds no members of its own.
 */
package unnamed

class AppApplication : BaseViewModel()
