/*
 * Passes its inherited h to i.H0 on failure, and d delegates to h.p.
 */
package unnamed

class pj(hl: hl0, @JvmField val i: qj) : cl0<hl0>(hl), oj {
    override fun v(e: Throwable) {
        i.H0(h)
    }

    /**
     * Any argument that is not a Throwable throws ClassCastException before v runs.
     */
    override fun invoke(o: Any?): Unit = v(o as Throwable)
    override fun d(e: Throwable): Boolean = h.p(e)

    override fun toString(): String = "ChildHandle[$i]"
}
