package loyalty.prime

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.c_2
import androidx.compose.ui.platform.m3_2
import button.ButtonStyle
import coil3.compose.f_2
import components.AppButton
import components.AppText
import i2.g_2
import i2.i1_2
import i2.o_2
import i2.s_2
import app.syrovel.ui.PrimeUiModel
import app.syrovel.ui.PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonStyle
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v_2
import ui.theme.CitydriveTheme as AppTheme
import u5.j_2

fun content(connectInfo: PrimeUiModel.ConnectInfo, onAction: () -> Unit, composer: l_2?, changed: Int) {
    var dirty = changed

    val restartComposer = composer!!.g(797580221)

    // Same slot layout as the bottom sheet: connectInfo bits 1-3, onAction bits 4-6, with 4 or 32
    // meaning changed.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.V(connectInfo)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.F(onAction)) 32 else 16)
    }
    // 18 is 2|16, meaning both parameters are unchanged and bit 0 is clear. Any other value takes
    // the first branch.
    if (restartComposer.p((dirty and 0x13) != 18, dirty and 1)) {
        if (v_2.P()) {
            v_2.Y(
                797580221,
                dirty,
                -1,
                "dalrodex.today.feature.loyalty.compose.prime.PrimeConnectContent (PrimeConnectContent.kt:28)",
            )
        }

        val modifier = androidx.compose.ui.e_2.a_7
        val fillWidth = e0_2.h(modifier, 0.0f, 1, null)
        val spacing = 20f
        // Full width with 20 horizontal padding on each side. The tag string lets tests find this
        // column, so renaming it breaks them.
        val columnModifier = m3_2.a(z_2.p(fillWidth, x5.h_2.n(spacing), 0.0f, 2, null), "LoyaltyTestTags.PrimeDialog")
        val horizontalAlignment = a4.e_2.a.g()
        val measurePolicy = o_2.a(g_2.a.j(), horizontalAlignment, restartComposer, 48)
        val compositeKeyHash = m3.h_2.b(restartComposer, 0).hashCode()
        val localMap = restartComposer.r()
        val materialized = c_2.f(restartComposer, columnModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val factory = nodeCompanion.a()
        if (restartComposer.i() == null) {
            m3.h_2.d()
        }
        // emit the layout node of the content column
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
        // The key hash is written only on a fresh node or when it differs from the stored one, so
        // unchanged recompositions skip the write.
        if (updater.e() || updater.D() != compositeKeyHash) {
            updater.t(compositeKeyHash)
            updater.l(compositeKeyHash, setCompositeKeyHash)
        }
        n5_2.b(updater, materialized, nodeCompanion.f())
        val columnScope = s_2.a
        // This opens the group closed by the second Q call at 314. Every W needs a matching Q, or
        // the group structure goes out of step.
        restartComposer.W(339116955)
        i1_2.a(e0_2.i(modifier, x5.h_2.n(12f)), restartComposer, 6)

        val imageUrl = connectInfo.imageUrl
        // A missing image drops its 24 spacer as well, so no gap is left for it. The 12 spacer
        // above is always emitted.
        if (imageUrl != null) {
            restartComposer.W(1490767634)
            f_2.a(
                imageUrl,
                null,
                e0_2.h(modifier, 0.0f, 1, null),
                null,
                null,
                null,
                x4.h_2.a.d(),
                0.0f,
                null,
                0,
                false,
                restartComposer,
                1573296,
                0,
                1976,
            )

            i1_2.a(e0_2.i(modifier, x5.h_2.n(24f)), restartComposer, 6)
        } else {
            // Every empty branch uses the same key 1489281649, while each filled branch has its
            // own key. Branches stay distinct as long as no filled key equals it.
            restartComposer.W(1489281649)
        }
        restartComposer.Q()

        val title = connectInfo.title
        // The title and subtitle follow the same rule: null hides the text together with its
        // trailing spacer (16 after the title, 20 after the subtitle).
        if (title != null) {
            restartComposer.W(1491081850)
            AppText.text(
                title,
                e0_2.h(modifier, 0.0f, 1, null),
                AppTheme.INSTANCE.colors(restartComposer, AppTheme.stable).text().main(),
                null,
                null,
                j_2.h(j_2.b.a()),
                0,
                false,
                0,
                0,
                null,
                AppTheme.INSTANCE.typography(restartComposer, AppTheme.stable).title(),
                restartComposer,
                48,
                0,
                2008,
            )

            i1_2.a(e0_2.i(modifier, x5.h_2.n(16f)), restartComposer, 6)
        } else {
            restartComposer.W(1489281649)
        }
        restartComposer.Q()

        val subtitle = connectInfo.subtitle
        if (subtitle != null) {
            restartComposer.W(1491452889)
            AppText.text(
                subtitle,
                e0_2.h(modifier, 0.0f, 1, null),
                AppTheme.INSTANCE.colors(restartComposer, AppTheme.stable).text().main(),
                null,
                null,
                j_2.h(j_2.b.a()),
                0,
                false,
                0,
                0,
                null,
                AppTheme.INSTANCE.typography(restartComposer, AppTheme.stable).body(),
                restartComposer,
                48,
                0,
                2008,
            )

            i1_2.a(e0_2.i(modifier, x5.h_2.n(spacing)), restartComposer, 6)
        } else {
            restartComposer.W(1489281649)
        }
        restartComposer.Q()

        val connectButton = connectInfo.connectButton
        if (connectButton != null) {
            restartComposer.W(1491830655)
            val buttonModifier = m3_2.a(
                e0_2.h(modifier, 0.0f, 1, null),
                "LoyaltyTestTags.ConnectPrimeActionButton",
            )
            // A button with null text is still shown, with an empty label.
            val buttonText = connectButton.text ?: ""
            val style = connectButton.style
            // This when has no else branch. A new ConnectButtonStyle constant will not compile
            // until it is mapped here.
            val button2Style = when (style) {
                ConnectButtonStyle.PRIMARY -> ButtonStyle.PRIMARY
                ConnectButtonStyle.SECONDARY -> ButtonStyle.SECONDARY
            }
            // True only when the onAction slot holds 32, the "changed" mark set at 141.
            val changedAction = (dirty and 0x70) == 32

            // the click lambda is cached in the composition and rebuilt when onAction changes
            var onClick = restartComposer.D()
            // The lambda is rebuilt when onAction changed or when the stored slot still equals
            // l_2.a.a(). Otherwise the stored lambda is reused, so the button keeps the same
            // instance across recompositions.
            if (changedAction || onClick == l_2.a.a()) {
                onClick = { onAction.invoke() }
                restartComposer.t(onClick)
            }

            @Suppress("UNCHECKED_CAST")
            AppButton.button(
                onClick as () -> Unit,
                buttonText,
                buttonModifier,
                null,
                null,
                false,
                false,
                button2Style,
                null,
                null,
                restartComposer,
                384,
                888,
            )

            i1_2.a(e0_2.i(modifier, x5.h_2.n(2f)), restartComposer, 6)
        } else {
            restartComposer.W(1489281649)
        }
        // The first Q closes the connect-button group. The second closes the group opened at 184,
        // and v then ends the column node.
        restartComposer.Q()
        restartComposer.Q()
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
            content(connectInfo, onAction, composer, g3_2.a(changed or 1))
        }
    }
}
