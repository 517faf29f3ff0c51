package loyalty.prime

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.c_2
import androidx.compose.ui.platform.m3_2
import components.AppText
import i2.d1_2
import i2.h1_2
import i2.i1_2
import j3.z0_2
import app.syrovel.ui.PrimeUiModel
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v_2
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.loyalty.LoyaltyLabelIds

private fun loadingButton(composer: l_2?, changed: Int) {
    val restartComposer = composer!!.g(-864539410)
    // This function takes no parameters besides the composer, so changed is either 0 or carries
    // only bit 0. Zero with no pending work is the only case that skips.
    if (restartComposer.p(changed != 0, changed and 1)) {
        if (v_2.P()) {
            v_2.Y(
                -864539410,
                changed,
                -1,
                "dalrodex.today.feature.loyalty.compose.prime.PrimeLoadingButton (PrimeSection.kt:47)",
            )
        }
        val modifier = androidx.compose.ui.e_2.a_7
        // Full width with 20 horizontal padding, clipped to 12 rounded corners before the
        // background is drawn, so the fill follows the rounded shape.
        val clipped = e4.g_2.a(
            z_2.p(e0_2.h(modifier, 0.0f, 1, null), x5.h_2.n(20f), 0.0f, 2, null),
            p2.g_2.c(x5.h_2.n(12f)),
        )
        val theme = AppTheme.INSTANCE
        val stable = AppTheme.stable
        // 10 padding on every side inside the colored background. The tag lets tests find the
        // loading state.
        val rowModifier = m3_2.a(
            z_2.n(
                androidx.compose.foundation.b_2.d(clipped, theme.colors(restartComposer, stable).button().primary(), null, 2, null),
                x5.h_2.n(10f),
            ),
            "LoyaltyTestTags.LoadingButton",
        )
        val alignment = a4.e_2.a.i()
        val measurePolicy = d1_2.b(i2.g_2.a.e(), alignment, restartComposer, 54)
        val compositeKeyHash = m3.h_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.r()
        val materialized = c_2.f(restartComposer, rowModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val factory = nodeCompanion.a()
        if (restartComposer.i() == null) {
            m3.h_2.d()
        }
        // emit the layout node of the button row
        restartComposer.I()
        if (restartComposer.e()) {
            restartComposer.L(factory)
        } else {
            restartComposer.s()
        }
        val updater = n5_2.a(restartComposer)
        n5_2.b(updater, measurePolicy, nodeCompanion.e())
        n5_2.b(updater, localMap, nodeCompanion.g())
        val setCompositeKeyHash = nodeCompanion.b()
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        n5_2.b(updater, materialized, nodeCompanion.f())
        val rowScope = h1_2.a
        AppText.text(
            e5.f_2.b(LoyaltyLabelIds.labelRes, restartComposer, 0),
            null,
            theme.colors(restartComposer, stable).text().onPrimary(),
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            theme.typography(restartComposer, stable).button(),
            restartComposer,
            0,
            0,
            2042,
        )
        // An 8-wide gap separates the label from the 24-size progress indicator with a 2 stroke.
        i1_2.a(e0_2.v(modifier, x5.h_2.n(8f)), restartComposer, 6)
        val indicatorModifier = e0_2.q(modifier, x5.h_2.n(24f))
        val indicatorColor = theme.colors(restartComposer, stable).icon().onPrimary()
        z0_2.b(
            indicatorModifier,
            0L,
            x5.h_2.n(2f),
            indicatorColor,
            0,
            restartComposer,
            390,
            18,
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
        endRestartGroup.a { composer, _ ->
            loadingButton(composer, g3_2.a(changed or 1))
        }
    }
}

fun section(
    model: PrimeUiModel,
    onLinkClick: (String) -> Unit,
    onAction: () -> Unit,
    composer: l_2?,
    changed: Int,
) {
    val restartComposer = composer!!.g(382450230)

    // Slots: model bits 1-3, onLinkClick bits 4-6, onAction bits 7-9. Here model is compared with
    // F, not V as in the other functions.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.F(model)) 4 else 2) or changed
    } else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.F(onLinkClick)) 32 else 16)
    }
    if (((changed and 0x180) == 0)) dirty =
        dirty or (if (restartComposer.F(onAction)) 256 else 128)
    // 146 is 2|16|128, meaning all three parameters are unchanged and bit 0 is clear.
    if (restartComposer.p((dirty and 0x93) != 146, dirty and 1)) {
        if (v_2.P()) {
            v_2.Y(
                382450230,
                dirty,
                -1,
                "dalrodex.today.feature.loyalty.compose.prime.PrimeSection (PrimeSection.kt:31)",
            )
        }

        // The loading state takes priority: the loading button is shown and model.button is
        // ignored while loading is true.
        if (model.loading) {
            restartComposer.W(-973277248)
            loadingButton(restartComposer, 0)
            restartComposer.Q()
        } else {
            val button = model.button

            if (button != null) {
                restartComposer.W(-973189735)
                // The mask 0x3f0 keeps bits 4-9, the onLinkClick and onAction slots, in the same
                // positions primeButton expects after its first argument. The model slot is
                // dropped because primeButton receives button, not model.
                primeButton(button, onLinkClick, onAction, restartComposer, dirty and 0x3f0)
            } else {
                // With no button, nothing is drawn. The empty group still keeps its own key so
                // that switching to a button later is detected.
                restartComposer.W(-974614836)
            }
            restartComposer.Q()
        }
        if (v_2.P()) {
            v_2.X()
        }
    } else {
        restartComposer.M()
    }
    val endRestartGroup = restartComposer.j()
    if (endRestartGroup != null) {
        // Restarting with changed or 1 forces the first branch, as in the other functions.
        endRestartGroup.a { composer, _ ->
            section(model, onLinkClick, onAction, composer, g3_2.a(changed or 1))
        }
    }
}
