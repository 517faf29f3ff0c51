package app.promocode

import android.graphics.Shader
import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.c_2
import androidx.compose.ui.e_2
import c2.o0_2
import components.AppText
import g4.f_2
import h4.e3_2
import h4.f3_2
import h4.r1_2
import i2.d1_2
import i2.g_2
import i2.h1_2
import i2.i1_2
import i2.o_2
import i2.s_2
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v_2
import resources.Drawables
import ui.theme.CitydriveTheme as AppTheme
import x5.h_2

// Title and subtitle stacked in a column
private fun bannerText(primeTitle: String, primeSubtitle: String, composer: l_2, changed: Int) {
    // Each parameter owns three bits of changed/dirty: the title uses bits 1-3 and the subtitle
    // bits 4-6. Within a slot, 4 means the value changed and 2 means it is the same.
    val restartComposer = composer.g(-1062369656)
    // A slot is only compared when the caller left it zero, meaning the caller did not know
    // whether the value changed.
    var dirty = if ((changed and 6) == 0) {
        changed or if (restartComposer.V(primeTitle)) 4 else 2
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.V(primeSubtitle)) 32 else 16
    }
    // The body is skipped only when both slots read "same" (0x12 after masking) and bit 0, which
    // forces a run, is clear.
    if (restartComposer.p((dirty and 0x13) != 18, dirty and 1)) {
        if (v_2.P()) {
            v_2.Y(-1062369656, dirty, -1, "dalrodex.today.promocode.BannerText (PrimeBanner.kt:69)")
        }
        val companion = e_2.a_7
        val modifier = z_2.n(companion, h_2.n(16))
        val measurePolicy = o_2.a(g_2.a.j(), a4.e_2.a.k(), restartComposer, 0)
        // This hash is written to the node only when the node is new or the stored hash differs.
        val compositeKeyHash = m3.h_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.r()
        val materializedModifier = c_2.f(restartComposer, modifier)
        val nodeFactory = androidx.compose.ui.node.c_2.E0
        val constructor = nodeFactory.a()
        if (restartComposer.i() == null) {
            m3.h_2.d()
        }
        restartComposer.I()
        if (restartComposer.e()) {
            restartComposer.L(constructor)
        } else {
            restartComposer.s()
        }
        val updater = n5_2.a(restartComposer)
        n5_2.b(updater, measurePolicy, nodeFactory.e())
        n5_2.b(updater, localMap, nodeFactory.g())
        val setCompositeKeyHash = nodeFactory.b()
        // Both checks are needed: a new node has no stored hash yet, and a reused node may hold a
        // stale one.
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        n5_2.b(updater, materializedModifier, nodeFactory.f())
        val columnScope = s_2.a
        val appTheme = AppTheme
        val themeStability = AppTheme.STABILITY
        AppText(
            primeTitle,
            null,
            0L,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            appTheme.typography(restartComposer, themeStability).title,
            restartComposer,
            dirty and 0xe,
            0,
            2046
        )
        // Fixed 4 dp gap between the title and the subtitle.
        i1_2.a(e0_2.i(companion, h_2.n(4)), restartComposer, 6)
        val subtitleStyle = appTheme.typography(restartComposer, themeStability).body
        AppText(
            primeSubtitle,
            null,
            appTheme.colors(restartComposer, themeStability).text.secondary,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            subtitleStyle,
            restartComposer,
            (dirty shr 3) and 0xe,
            0,
            2042
        )
        restartComposer.v()
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        restartComposer.M()
    }
    val endRestartGroup = restartComposer.j()
    if (endRestartGroup != null) {
        // On restart, changed or 1 sets bit 0 so the body runs again with the same arguments.
        endRestartGroup.a { innerComposer, _ ->
            bannerText(primeTitle, primeSubtitle, innerComposer, g3_2.a(changed or 1))
        }
    }
}

/**
 * Five parameters take slots at bits 1-3, 4-6, 7-9, 10-12 and 13-15. The body is skipped when all
 * five read "same" (0x2492) and bit 0 is clear.
 */
fun PrimeBanner(
    title: String,
    subtitle: String,
    onClick: Function0<Unit>,
    startColor: Long,
    endColor: Long,
    composer: l_2,
    changed: Int
) {
    var dirty = changed
    val restartComposer = composer.g(467185464)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.V(title)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.V(subtitle)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.F(onClick)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.d(startColor)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (restartComposer.d(endColor)) 16384 else 8192
    }
    if (restartComposer.p((dirty and 0x2493) != 9362, dirty and 1)) {
        if (v_2.P()) {
            v_2.Y(467185464, dirty, -1, "dalrodex.today.promocode.PrimeBanner (PrimeBanner.kt:38)")
        }
        // Radial gradient between the two colors, centered at (width, width / 2)
        val shader = object : e3_2() {
            // The size packs width in the high 32 bits and height in the low 32 bits. For 300x100,
            // the center is (300, 150) and the radius is max(100, 150) = 150.
            override fun c(size: Long): Shader {
                val brush = listOf(r1_2.m(startColor), r1_2.m(endColor))
                val widthBits = (size shr 32).toInt()
                val width = Float.fromBits(widthBits)
                val centerWidth = Float.fromBits(widthBits)
                val divisor = 2f
                val xBits = width.toRawBits().toLong()
                // The center is packed the same way, with x in the high bits and y masked into the
                // low 32 bits, so the float bits do not sign-extend.
                return f3_2.e(
                    f_2.e(((centerWidth / divisor).toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)),
                    Math.max(Float.fromBits((size and 0xffffffffL).toInt()), Float.fromBits(widthBits) / divisor),
                    brush,
                    null,
                    0,
                    24,
                    null
                )
            }
        }
        val background = b_2.b(
            e4.g_2.a(
                e0_2.z(
                    e0_2.h(e_2.a_7, 0.0f, 1, null),
                    null,
                    false,
                    3,
                    null
                ),
                p2.g_2.c(h_2.n(16))
            ),
            shader,
            null,
            0.0f,
            6,
            null
        )
        // True when the onClick slot reads "changed" (256). In that case the remembered lambda is
        // rebuilt so it never calls an old onClick.
        val invalid = (dirty and 0x380) == 256
        var rememberedValue: Any? = restartComposer.D()
        // A lambda is also created on first composition, when nothing has been remembered yet.
        if (invalid || rememberedValue == l_2.a.a()) {
            rememberedValue = { onClick.invoke() }
            restartComposer.t(rememberedValue)
        }
        val row = androidx.compose.foundation.e_2.j(
            background,
            false,
            null,
            null,
            null,
            rememberedValue as () -> Unit,
            15,
            null
        )
        val measurePolicy = d1_2.b(g_2.a.g(), a4.e_2.a.l(), restartComposer, 6)
        val compositeKeyHash = m3.h_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.r()
        val materializedModifier = c_2.f(restartComposer, row)
        val nodeFactory = androidx.compose.ui.node.c_2.E0
        val constructor = nodeFactory.a()
        if (restartComposer.i() == null) {
            m3.h_2.d()
        }
        restartComposer.I()
        if (restartComposer.e()) {
            restartComposer.L(constructor)
        } else {
            restartComposer.s()
        }
        val updater = n5_2.a(restartComposer)
        n5_2.b(updater, measurePolicy, nodeFactory.e())
        n5_2.b(updater, localMap, nodeFactory.g())
        val setCompositeKeyHash = nodeFactory.b()
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        n5_2.b(updater, materializedModifier, nodeFactory.f())
        val rowScope = h1_2.a
        // The mask 0x7e keeps the title and subtitle slots in the same positions, so bannerText
        // can reuse this comparison result.
        bannerText(title, subtitle, restartComposer, dirty and 0x7e)
        o0_2.c(
            e5.d_2.c(
                Drawables.primeBanner,
                restartComposer,
                0
            ),
            null,
            null,
            null,
            x4.h_2.a.b(),
            0.0f,
            null,
            restartComposer,
            24624,
            108
        )
        restartComposer.v()
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        restartComposer.M()
    }
    val endRestartGroup = restartComposer.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { innerComposer, _ ->
            PrimeBanner(title, subtitle, onClick, startColor, endColor, innerComposer, g3_2.a(changed or 1))
        }
    }
}
