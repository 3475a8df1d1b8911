/*
 * Extends ec0<R> with six further type parameters that add no members.
 */
package unnamed

interface fc0<P1, P2, P3, P4, P5, P6, R> : ec0<R>
