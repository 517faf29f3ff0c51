package org.koin.generated.DefaultKy

import j5.u2_2
import m3.c2_2

/**
 * Лямбда установки [Boolean] флага, когда [u2_2.n] больше единицы.
 */
class FlagOnMultiItemCallback(private val flagState: c2_2<Boolean>) : (u2_2) -> Unit {
    /**
     * Проверка значения [u2_2.n].
     */
    override fun invoke(p1: u2_2) {
        // The flag only ever goes from false to true here and is written only when it is not
        // already set, so repeated calls do not cause redundant state writes.
        if (p1.n() > 1 && flagState.value.not()) flagState.value = true
    }
}
