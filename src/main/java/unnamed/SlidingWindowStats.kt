/*
 * Keeps a growing array of doubles in which the live values run from head through tail. When
 * windowSize is positive, only the newest windowSize values are kept. add evicts the oldest value
 * by moving head forward, and grow moves the live values to the front of a doubled array whenever
 * tail reaches the end. weightedSum reads backwards from tail.
 */
package unnamed

class SlidingWindowStats(private val windowSize: Int) {

    val initialCapacity: Int = 16

    val emptyIndex = -1
    var values: DoubleArray = DoubleArray(initialCapacity)
    var head: Int = emptyIndex
    var tail: Int = emptyIndex

    fun add(value: Double) {
        // A windowSize of zero or less disables eviction. Otherwise a full window drops its oldest
        // value before the new one is appended.
        if (windowSize > 0 && size() == windowSize) {
            head++
        }
        // Trace with windowSize 3 after 16 adds, where head is 13 and tail is 15: head moves to
        // 14, grow copies the 2 live values to slots 0 and 1, and the new value lands in slot 2.
        if (tail == values.size - 1) {
            grow()
        }
        tail++
        if (tail == 0) {
            head = tail
        }
        values[tail] = value
    }

    fun grow() {
        val newValues = DoubleArray(values.size * 2)
        val currentSize = size()
        System.arraycopy(values, head, newValues, 0, currentSize)
        values = newValues
        head = 0
        tail = currentSize - 1
    }

    /**
     * Zero while nothing has been added, head and tail both still -1.
     */
    fun size(): Int {
        return if (head == emptyIndex) 0 else tail - head + 1
    }

    // Linearly weighted average of the last inclusionCount values; newer values weigh more
    fun weightedSum(inclusionCount: Int = size()): Double {
        require(inclusionCount >= 1) { "inclusionCount cannot be less than 1." }
        require(inclusionCount <= size()) { "inclusionCount cannot be greater than the inserted value count." }
        var weightedSum = 0.0
        var weight = inclusionCount
        val triangularNumber = triangularNumber(inclusionCount)
        // Weights run from n for the newest value down to 1, each divided by n(n+1)/2. For
        // example, last values 1, 2, 3 with n = 3 give (9 + 4 + 1) / 6 ≈ 2.33.
        for (i in tail downTo tail - (inclusionCount - 1)) {
            weightedSum += values[i] * (weight.toDouble().also { weight = it.toInt() } / triangularNumber)
            weight--
        }
        return weightedSum
    }

    fun triangularNumber(n: Int): Double {
        var sum = 0.0
        for (i in 1..n) {
            sum += i.toDouble()
        }
        return sum
    }
}
