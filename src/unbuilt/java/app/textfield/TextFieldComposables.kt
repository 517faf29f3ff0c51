/*
 * Holds two lambdas, each built around a private content function: one passes
 * DrawableIds.iconSample through d_2.c to k0_2.a, and the other lays out TextFieldKt.TextField
 * followed by three buttons. The text-field content keeps four state objects: a String that starts
 * as "" and three Booleans that start as false, true and false. It reads them on each pass to fill
 * the TextField arguments. The change, clear and toggle lambdas write back only through the small
 * setter helpers at the end, so every state change goes through a value assignment there.
 */
package app.textfield

import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.c_2
import androidx.compose.ui.e_2
import app.compose.ButtonKt
import app.compose.DrawableIds
import e5.d_2
import i2.g_2
import i2.o_2
import i2.s_2
import j3.k0_2
import l4.b_2
import m3.c2_2
import m3.h0_2
import m3.l_2
import m3.n5_2
import m3.v4_2
import m3.v_2
import x4.d0_2

internal object TextFieldComposables {
    /**
     * Wraps iconContent; the number here is repeated literally in the v_2.Y call inside
     * iconContent, so editing one copy leaves them unequal.
     */
    val iconLambda: Function2<l_2, Int, Unit> = u3.i_2.c(
        -310166181,
        false,
        { composer: l_2, changed: Int -> iconContent(composer, changed) }
    ) as Function2<l_2, Int, Unit>

    /**
     * Wraps textFieldContent in the same way; its number matches the one in that function's v_2.Y
     * call.
     */
    private val textFieldLambda: Function2<l_2, Int, Unit> = u3.i_2.c(
        850184053,
        false,
        { composer: l_2, changed: Int -> textFieldContent(composer, changed) }
    ) as Function2<l_2, Int, Unit>

    private fun iconContent(composer: l_2, changed: Int) {
        // composer.p gets (changed and 3) != 2, which is false only when the two low bits are
        // binary 10. For example, changed = 2 or 6 gives false, while 0, 1, 3 or 5 give true. When
        // p returns false, only composer.M() runs.
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    -310166181,
                    changed,
                    -1,
                    "dalrodex.today.core.ui.kit.textfield.ComposableSingletons\$TextFieldKt.lambda\$-310166181.<anonymous> (TextField.kt:108)"
                )
            }
            // Only DrawableIds.iconSample varies in this call; changing that id changes which
            // drawable is passed on.
            k0_2.a(
                d_2.c(DrawableIds.iconSample, composer, 0),
                null,
                null,
                0L,
                composer,
                48,
                12
            )
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    }

    private fun textFieldContent(composer: l_2, changed: Int) {
        // Same gate as in iconContent: when p returns false, composer.M() replaces the whole body.
        if (composer.p((changed and 3) != 2, changed and 1)) {
            if (v_2.P()) {
                v_2.Y(
                    850184053,
                    changed,
                    -1,
                    "dalrodex.today.core.ui.kit.textfield.ComposableSingletons\$TextFieldKt.lambda\$850184053.<anonymous> (TextField.kt:122)"
                )
            }
            // A state object is built only when composer.D() returns the companion's a() value,
            // and the new object then goes to composer.t. Any other result is cast straight to the
            // state type, so these D() calls must keep the same order and types from pass to pass.
            var rememberedText = composer.D()
            val composerCompanion = l_2.a
            val emptyValue = composerCompanion.a()
            // Hidden supporting text reaches TextField as this null, not as an empty string.
            val noSupportingText: String? = null
            if (rememberedText == emptyValue) {
                rememberedText = v4_2.i("", null, 2, null)
                composer.t(rememberedText)
            }
            val textState = rememberedText as c2_2<String>
            var rememberedSupportingText = composer.D()
            if (rememberedSupportingText == composerCompanion.a()) {
                rememberedSupportingText = v4_2.i(false, null, 2, null)
                composer.t(rememberedSupportingText)
            }
            val supportingTextState = rememberedSupportingText as c2_2<Boolean>
            var rememberedEnabled = composer.D()
            if (rememberedEnabled == composerCompanion.a()) {
                // This flag starts true, unlike the other two, so the first pass hands TextField
                // enabled = true.
                rememberedEnabled = v4_2.i(true, null, 2, null)
                composer.t(rememberedEnabled)
            }
            val enabledState = rememberedEnabled as c2_2<Boolean>
            var rememberedError = composer.D()
            if (rememberedError == composerCompanion.a()) {
                rememberedError = v4_2.i(false, null, 2, null)
                composer.t(rememberedError)
            }
            val errorState = rememberedError as c2_2<Boolean>
            val modifierCompanion = e_2.a_7
            // Used twice, for the modifier and for the arrangement gap, so changing it changes
            // both.
            val spacing = 16f
            val modifier = z_2.n(modifierCompanion, x5.h_2.n(spacing))
            val arrangement = g_2.a
            val spacingDp = x5.h_2.n(spacing)
            val alignmentCompanion = a4.e_2.a
            val measurePolicy: d0_2 = o_2.a(
                arrangement.s(spacingDp, alignmentCompanion.i()),
                alignmentCompanion.g(),
                composer,
                54
            )
            val compositeKeyHash = m3.h_2.b(composer, 0).hashCode()
            val localMap: h0_2 = composer.r()
            val materializedModifier = c_2.f(composer, modifier)
            val nodeCompanion = androidx.compose.ui.node.c_2.E0
            val factory = nodeCompanion.a()
            if (composer.i() == null) {
                m3.h_2.d()
            }
            composer.I()
            // composer.L receives the factory only when composer.e() is true; otherwise
            // composer.s() runs and the factory is not used on this pass.
            if (composer.e()) {
                composer.L(factory)
            } else {
                composer.s()
            }
            val updater = n5_2.a(composer)
            n5_2.b(updater, measurePolicy, nodeCompanion.e())
            n5_2.b(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // updater.t and updater.l run only when updater.e() is true or updater.D() differs
            // from the hash computed above; an equal hash with e() false skips both.
            if (updater.e() || updater.D() != compositeKeyHash) {
                updater.t(compositeKeyHash)
                updater.l(compositeKeyHash, setCompositeKeyHash)
            }
            n5_2.b(updater, materializedModifier, nodeCompanion.f())
            val columnScope = s_2.a
            // The four state values are read once into locals, so TextField gets the values
            // current at this pass.
            val currentText = text(textState)
            val enabled = isEnabled(enabledState)
            val icon: b_2 = d_2.c(DrawableIds.textFieldIcon, composer, 0)
            // While the flag is false, as it is at the start, supporting text is null; after one
            // toggle it becomes "Text".
            val supportingText = if (isSupportingTextShown(supportingTextState)) "Text" else noSupportingText
            val error = isError(errorState)
            // Both callbacks capture textState and follow the same D()/t() pattern, so a pass that
            // gets the stored lambda back from D() reuses it instead of building a new one.
            var onValueChange = composer.D()
            if (onValueChange == composerCompanion.a()) {
                onValueChange = { value: String -> setText(textState, value) }
                composer.t(onValueChange)
            }
            var onClear = composer.D()
            if (onClear == composerCompanion.a()) {
                // Clearing resets only the text to ""; the supporting-text, enabled and error
                // flags keep their values.
                onClear = { setText(textState, "") }
                composer.t(onClear)
            }
            TextFieldKt.TextField(
                currentText,
                onValueChange as Function1<String, Unit>,
                null,
                enabled,
                "Some label",
                "Some placeholder",
                icon,
                onClear as Function0<Unit>,
                supportingText,
                error,
                null,
                null,
                false,
                null,
                composer,
                12804144,
                0,
                15364
            )
            var toggleSupportingText = composer.D()
            if (toggleSupportingText == composerCompanion.a()) {
                // The toggle reads the state at click time rather than the supportingText local,
                // so two clicks starting from false give true and then false.
                toggleSupportingText = {
                    setSupportingTextShown(supportingTextState, !isSupportingTextShown(supportingTextState))
                }
                composer.t(toggleSupportingText)
            }
            // Each of the three Button calls takes its cached toggle lambda first and its label
            // string second; the remaining arguments are null, false or fixed numbers.
            ButtonKt.Button(
                toggleSupportingText as Function0<Unit>,
                "Supporting text",
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                composer,
                54,
                1020
            )
            var toggleEnabled = composer.D()
            if (toggleEnabled == composerCompanion.a()) {
                // Flips enabledState: starting from true, one click gives false and a second gives
                // true.
                toggleEnabled = { setEnabled(enabledState, !isEnabled(enabledState)) }
                composer.t(toggleEnabled)
            }
            ButtonKt.Button(
                toggleEnabled as Function0<Unit>,
                "Enabled",
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                composer,
                54,
                1020
            )
            var toggleError = composer.D()
            if (toggleError == composerCompanion.a()) {
                // Flips errorState: starting from false, one click gives true, which the error
                // local picks up on the following pass.
                toggleError = { setError(errorState, !isError(errorState)) }
                composer.t(toggleError)
            }
            ButtonKt.Button(
                toggleError as Function0<Unit>,
                "Is error",
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                composer,
                54,
                1020
            )
            // Runs after the three Button calls, so those calls and TextField all sit between
            // composer.I() and this call.
            composer.v()
            if (v_2.P()) {
                v_2.X()
            }
        } else {
            composer.M()
        }
    }

    /**
     * These getters and setters only read or assign state.value; setText stores any String,
     * including "", with no check.
     */
    private fun text(state: c2_2<String>): String = state.value

    private fun isError(state: c2_2<Boolean>): Boolean = state.value

    private fun setError(state: c2_2<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun setText(state: c2_2<String>, value: String) {
        state.value = value
    }

    /**
     * Used both for choosing the supporting text and inside its toggle, so both read the same
     * flag.
     */
    private fun isSupportingTextShown(state: c2_2<Boolean>): Boolean = state.value

    private fun setSupportingTextShown(state: c2_2<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun isEnabled(state: c2_2<Boolean>): Boolean = state.value

    /**
     * Accepts any Boolean; the toggle passes the negation of the current value.
     */
    private fun setEnabled(state: c2_2<Boolean>, value: Boolean) {
        state.value = value
    }
}
