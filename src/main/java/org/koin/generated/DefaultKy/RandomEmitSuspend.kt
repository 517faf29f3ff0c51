/*
 * Each emitRandom call emits one fresh random Int through the store's writer.
 */
package org.koin.generated.DefaultKy

import kotlin.random.Random

public class RandomEmitSuspend(
    private val source: ElementStore,
) {
    public suspend fun emitRandom(): Unit {
        return source.writer.emit(Random.nextInt())
    }
}
