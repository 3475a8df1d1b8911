/*
 * Generic interface with four contravariant inputs and a covariant result, extending ec0 and
 * declaring no members itself.
 */
package unnamed

public interface bc0<in P1, in P2, in P3, in P4, out R> : ec0<R>
