/*
 * Channel that callers can push values into through send.
 */
package ru.alneria.sdk

interface MutableChannel<T> : Channel<T> {
    fun send(value: T)
}
