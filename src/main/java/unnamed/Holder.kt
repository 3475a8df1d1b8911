/*
 * Wraps a single value of any type as novena.
 */
package unnamed

class Holder(val novena: Any)
