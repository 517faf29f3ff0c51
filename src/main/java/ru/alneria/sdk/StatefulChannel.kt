/*
 * Channel that also exposes a current value, readable at any time.
 */
package ru.alneria.sdk

interface StatefulChannel<T> : Channel<T> {
    val value: T
}
