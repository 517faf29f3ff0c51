package app.graphics

import android.graphics.BlendMode
import androidx.compose.ui.graphics.c_2

/**
 * Each companion value is compared in turn, and the first match wins.
 */
fun Int.toBlendMode(): BlendMode {
    val companion = c_2.a
    if (c_2.E(this, companion.a())) {
        return BlendMode.CLEAR
    }
    if (c_2.E(this, companion.b())) {
        return BlendMode.COLOR
    }
    if (c_2.E(this, companion.c())) {
        return BlendMode.COLOR_BURN
    }
    if (c_2.E(this, companion.d())) {
        return BlendMode.COLOR_DODGE
    }
    if (c_2.E(this, companion.e())) {
        return BlendMode.DARKEN
    }
    if (c_2.E(this, companion.f())) {
        return BlendMode.DIFFERENCE
    }
    if (c_2.E(this, companion.g())) {
        return BlendMode.DST
    }
    if (c_2.E(this, companion.h())) {
        return BlendMode.DST_ATOP
    }
    if (c_2.E(this, companion.i())) {
        return BlendMode.DST_IN
    }
    if (c_2.E(this, companion.j())) {
        return BlendMode.DST_OUT
    }
    if (c_2.E(this, companion.k())) {
        return BlendMode.DST_OVER
    }
    if (c_2.E(this, companion.l())) {
        return BlendMode.EXCLUSION
    }
    if (c_2.E(this, companion.m())) {
        return BlendMode.HARD_LIGHT
    }
    if (c_2.E(this, companion.n())) {
        return BlendMode.HUE
    }
    if (c_2.E(this, companion.o())) {
        return BlendMode.LIGHTEN
    }
    if (c_2.E(this, companion.p())) {
        return BlendMode.LUMINOSITY
    }
    if (c_2.E(this, companion.q())) {
        return BlendMode.MODULATE
    }
    if (c_2.E(this, companion.r())) {
        return BlendMode.MULTIPLY
    }
    if (c_2.E(this, companion.s())) {
        return BlendMode.OVERLAY
    }
    if (c_2.E(this, companion.u())) {
        return BlendMode.SATURATION
    }
    if (c_2.E(this, companion.v())) {
        return BlendMode.SCREEN
    }
    if (c_2.E(this, companion.w())) {
        return BlendMode.SOFT_LIGHT
    }
    if (c_2.E(this, companion.x())) {
        return BlendMode.SRC
    }
    if (c_2.E(this, companion.y())) {
        return BlendMode.SRC_ATOP
    }
    if (c_2.E(this, companion.z())) {
        return BlendMode.SRC_IN
    }
    if (c_2.E(this, companion.A())) {
        return BlendMode.SRC_OUT
    }
    // Any value that matches none of the listed modes, including unknown ones, maps to SRC_IN
    // rather than failing.
    return if (c_2.E(this, companion.B())) {
        BlendMode.SRC_OVER
    } else {
        BlendMode.SRC_IN
    }
}
