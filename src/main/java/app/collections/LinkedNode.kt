/*
 * Immutable link record naming an element's previous and next neighbour, with Sentinel standing
 * for no neighbour; the with methods return new nodes, so anyone holding an older node still sees
 * its old links.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain as Sentinel

class LinkedNode(
    val previous: Any?,
    val next: Any?
) {
    constructor() : this(Sentinel, Sentinel)

    constructor(previous: Any?) : this(
        previous,
        Sentinel
    )
    /**
     * Identity comparison, so only the Sentinel object itself counts as the end of the chain.
     */
    fun hasNext(): Boolean = next !== Sentinel
    fun hasPrevious(): Boolean = previous !== Sentinel
    fun withNext(newNext: Any?): LinkedNode =
        LinkedNode(previous, newNext)

    fun withPrevious(newPrevious: Any?): LinkedNode =
        LinkedNode(newPrevious, next)
}
