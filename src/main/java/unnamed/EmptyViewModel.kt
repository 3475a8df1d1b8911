/*
 * BaseViewModel subclass adding no state or behaviour of its own.
 */
package unnamed

class EmptyViewModel : BaseViewModel() {

}
