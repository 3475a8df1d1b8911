/*
 * Backs e and f with the calling thread's ThreadLocalRandom; e draws from 'from' inclusive to
 * 'until' exclusive.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class di1 : z() {

    override fun e(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun f(): Random {
        return ThreadLocalRandom.current()
    }
}
