/*
 * Generic interface with five contravariant inputs and one covariant result, extending ec0<R>.
 */
package unnamed

interface dc0<in P1, in P2, in P3, in P4, in P5, out R> : ec0<R> {

}
