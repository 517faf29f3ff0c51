/*
 * Renders a list inside a box scope whose modifier scales and shifts it by the values in zoomState
 * and offsetState and attaches ZoomGestureBlock for gestures. Before that, invoke keeps four
 * values through the composer's D/t pairs: a horizontal limit state and a vertical limit state,
 * both built from the measured size and the scale, then a coroutine scope, then a wrapped content
 * function. The constructor holds the list state, padding, arrangement, content and flags; invoke
 * receives the scope, the composer and the changed bits.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import m3.i5_2
import m3.v4_2

/**
 * The fields are fixed at construction, and each invoke reads them again, along with the current
 * values of zoomState and offsetState.
 */
class ZoomableLazyColumnContent(
    val listState: k2.u0_2,
    val contentPadding: i2.v0_2,
    val verticalArrangement: i2.g_2.m_2,
    val content: (Any?) -> Unit,
    val changedFlags: Int,
    val zoomState: m3.c2_2<Float>,
    val offsetState: m3.c2_2<g4.f_2>,
) : Lambda<Unit>(3),
    ml.n_2<i2.m_2, m3.l_2, Int, Unit> {
    override fun invoke(
        boxScope: i2.m_2,
        composer: m3.l_2,
        changed: Int,
    ) {
        // When the bits under 0xE of changed are zero, p1 gains 4 or 2 from composer.V(boxScope);
        // for example, changed = 0 with V true gives p1 = 4.
        val p1 = if ((changed and 0xE) == 0) changed or (if (composer.V(boxScope)) 4 else 2) else changed

        // On this early return nothing below runs, so no values are kept, no modifier is built and
        // no list is emitted.
        if ((p1 and 0x5B) == 0x12 && composer.h()) {
            composer.M()
            return
        }

        // Y here and X at the end are both guarded by m3.v_2.P(), so they are called as a pair.
        if (m3.v_2.P()) {
            m3.v_2.Y(
                606402106,
                changed,
                -1,
                "sid.sdk.pdf.presentation.ZoomableLazyColumn.<anonymous> (PDFViewer.kt:232)",
            )
        }

        val maxWidth = x5.b_2.l(boxScope.d()).toFloat()
        val maxHeight = x5.b_2.k(boxScope.d()).toFloat()

        // Keys are boxed so that the composer's object comparison is used.
        val widthScaleKey: Any = PdfViewerStates.scaleOf(zoomState)
        val widthKey: Any = maxWidth
        val widthChanged = composer.V(widthScaleKey) or composer.V(widthKey)
        var horizontalRemembered = composer.D()
        // The limit state is rebuilt when the scale or maxWidth differs, or when D returns the
        // companion's a() value; otherwise the stored state is reused.
        if (widthChanged || horizontalRemembered === m3.l_2.a.a()) {
            horizontalRemembered = v4_2.d(HorizontalLimitCalculation(maxWidth, zoomState))
            composer.t(horizontalRemembered)
        }
        @Suppress("UNCHECKED_CAST")
        val horizontalLimitState = horizontalRemembered as i5_2<Float>

        val heightScaleKey: Any = PdfViewerStates.scaleOf(zoomState)
        val heightKey: Any = maxHeight
        val heightChanged = composer.V(heightScaleKey) or composer.V(heightKey)
        var verticalRemembered = composer.D()
        // Same rule as the horizontal limit, keyed on the scale and maxHeight.
        if (heightChanged || verticalRemembered === m3.l_2.a.a()) {
            verticalRemembered = v4_2.d(VerticalLimitCalculation(maxHeight, zoomState))
            composer.t(verticalRemembered)
        }
        @Suppress("UNCHECKED_CAST")
        val verticalLimitState = verticalRemembered as i5_2<Float>

        // Coroutine scope remembered for the gesture handling.
        val composerCompanion = m3.l_2.a
        var scopeHolder = composer.D()
        // This value has no keys, so it is created only when D returns the a() value and is reused
        // after that.
        if (scopeHolder === composerCompanion.a()) {
            val holder = m3.k0_2(m3.z0_2.k(kotlin.coroutines.e_2.a, composer))
            composer.t(holder)
            scopeHolder = holder
        }
        val scope = (scopeHolder as m3.k0_2).a()

        // The scale is passed twice, followed by the two components of offsetState's value;
        // ZoomGestureBlock receives the scope, both states, both limit states and listState, under
        // the key Unit.
        val modified =
            t4.t0_2.f(
                androidx.compose.ui.graphics.f_2.c(
                    androidx.compose.ui.e_2.a_7,
                    PdfViewerStates.scaleOf(zoomState),
                    PdfViewerStates.scaleOf(zoomState),
                    0.0f,
                    g4.f_2.m(offsetState.value.t()),
                    g4.f_2.n(offsetState.value.t()),
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    0L,
                    null,
                    false,
                    null,
                    0L,
                    0L,
                    0,
                    131044,
                    null,
                ),
                Unit,
                ZoomGestureBlock(scope, zoomState, offsetState, horizontalLimitState, verticalLimitState, listState, null),
            )

        val contentChanged = composer.V(content)
        var rememberedValue = composer.D()
        // A new FunctionWrapper is made only when the content function differs, so the list gets
        // the same wrapper object between calls otherwise.
        if (contentChanged || rememberedValue === composerCompanion.a()) {
            rememberedValue = FunctionWrapper(content)
            composer.t(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val wrappedContent = rememberedValue as (Any?) -> Unit

        // The flag argument moves bits 4–6 of changedFlags to bits 7–9 and bits 7–9 to bits 13–15;
        // for example, changedFlags = 0x1FF gives 0x380 | 0x6000 = 0x6380.
        k2.e_2.e(
            modified,
            listState,
            contentPadding,
            false,
            verticalArrangement,
            null,
            null,
            false,
            wrappedContent,
            composer,
            ((changedFlags shl 3) and 0x380) or ((changedFlags shl 6) and 0xE000),
            232,
        )

        if (m3.v_2.P()) {
            m3.v_2.X()
        }
    }
}
