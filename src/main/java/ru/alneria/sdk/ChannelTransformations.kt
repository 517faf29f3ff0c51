/*
 * Extension helpers that wrap channels in mapping adapters; stateful sources keep a stateful
 * result, and two stateful sources combine through one two-argument mapper.
 */
package ru.alneria.sdk

fun <T, R> Channel<T>.map(mapper: (T) -> R): Channel<R> {
    return MappingChannel(this, mapper)
}

fun <T1, T2, T3> mapChannels(source1: StatefulChannel<T1>,
                             source2: StatefulChannel<T2>,
                             mapper: (T1, T2) -> T3): StatefulChannel<T3> {
    return MappingStatefulChannel2(source1, source2, mapper)
}

fun <T, R> StatefulChannel<T>.map(mapper: (T) -> R): StatefulChannel<R> {
    return MappingStatefulChannel(this, mapper)
}
