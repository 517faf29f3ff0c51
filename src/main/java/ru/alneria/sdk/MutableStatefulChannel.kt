/*
 * Stateful channel whose current value callers can also assign.
 */
package ru.alneria.sdk

interface MutableStatefulChannel<T> : StatefulChannel<T> {
    public override var value: T
}
