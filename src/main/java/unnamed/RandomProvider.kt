/*
 * Gives each thread its own lazily created java.util.Random, so threads never share one generator.
 */
package unnamed

import java.util.Random

class RandomProvider : RandomGenerator() {
    private val implStorage = RandomThreadLocal()

    override val random: Random
        get() = implStorage.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
