package org.koin.generated.DefaultKy

import m3.c2_2

class ListSizeProvider(
    private val state: c2_2<*>
) : () -> Int {
    override fun invoke(): Int {
        // Throws if the state value is not a list.
        return (state.value as List<*>).size
    }
}
