package unnamed

import java.util.Random

/**
 * A [RandomSource] backed by a [Random].
 */
internal abstract class RandomGenerator : RandomSource() {
    /**
     * The base random generator that backs this [RandomSource].
     */
    public abstract val random: Random

    /**
     * The source's next int is mixed down to bitCount bits.
     */
    override fun nextBits(bitCount: Int): Int = mix(random.nextInt(), bitCount)
    /**
     * The raw int comes straight from the backing Random.
     */
    override fun nextRawInt(): Int = random.nextInt()
}
