package app.util.io

import java.util.concurrent.atomic.AtomicInteger

/**
 * Atomically sets [bits]. Returns 0 if any of them was already set, otherwise the new value.
 */
internal fun AtomicInteger.tryAddBits(bits: Int): Int {
    while (true) {
        val prevValue = get()
        // Any overlap with bits already set fails the whole call, so a caller never claims a bit
        // another caller holds.
        if (prevValue and bits != 0) {
            return 0
        }
        val nextValue = prevValue or bits
        // A concurrent change between get and compareAndSet makes this fail, and the loop retries
        // with the fresh value.
        if (compareAndSet(prevValue, nextValue)) {
            return nextValue
        }
    }
}
