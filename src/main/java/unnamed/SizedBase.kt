/*
 * Abstract subclass of Sized that passes width and height straight through.
 */
package unnamed

abstract class SizedBase(width: Int,
                         height: Int) : Sized(width, height)
