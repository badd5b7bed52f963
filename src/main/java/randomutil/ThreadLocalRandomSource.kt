/*
 * Random source backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator.
 */
package randomutil

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
