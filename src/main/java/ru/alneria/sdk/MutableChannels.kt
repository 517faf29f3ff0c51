package ru.alneria.sdk

/** A channel that holds [value] and hands each new value to its subscribers. */
fun <T> MutableStatefulChannel(value: T): MutableStatefulChannel<T> = MutableStatefulChannelImpl(value)

/** A channel that hands each sent value to the subscribers connected at the time. */
fun <T> MutableChannel(): MutableChannel<T> = MutableChannelImpl()
