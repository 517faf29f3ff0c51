package input.rotary

import z4.g_2

internal interface a_2 : g_2 {
    fun d1(event: RotaryScrollEvent): Boolean
    fun g0(event: RotaryScrollEvent): Boolean
}
