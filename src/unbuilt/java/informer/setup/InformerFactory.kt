/*
 * createPreset gives l_2.a_2 a lambda; when invoked, the lambda passes a new e0_2() through a_2.c,
 * then a_2.b.
 */
package informer.setup

import gb.h_2
import gb.l_2
import jb.a_2
import sp.e0_2
import sp.e_2

private fun createDefault(): h_2 {
    return e0_2().fromBuilder()
}

fun e_2.a_2.fromBuilder(): h_2 {
    return a_2.b(a_2.c(this))
}

fun createPreset(): l_2.a_2 {
    return l_2.a_2({ createDefault() })
}
