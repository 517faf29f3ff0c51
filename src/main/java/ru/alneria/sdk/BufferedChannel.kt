/*
 * Extends a channel with read access to its most recent value.
 */
package ru.alneria.sdk

interface BufferedChannel<T> : Channel<T> {
    /**
     * Latest value
     */
    val value: T
}
