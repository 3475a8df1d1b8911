/*
 * Iterates ints from start toward last in steps of step, and stops after returning the value equal
 * to last.
 */
package unnamed

class IntRangeIterator(start: Int, last: Int, val step: Int) : IntIterator() {
    private val last = last
    /**
     * The range is empty when a positive step has start above last, or when any other step has
     * start below last.
     */
    private var hasNext = if (step > 0) start <= this.last else start >= this.last
    /**
     * In an empty range, next is parked at last with hasNext false, so the first nextInt throws
     * NoSuchElementException.
     */
    private var next = if (hasNext) start else this.last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Iteration ends only when the value equals last. For example, start 0, last 6 and step 2
        // yield 0, 2, 4 and 6, and then hasNext becomes false.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
