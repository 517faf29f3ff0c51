/*
 * Draws the loading web-view screen in stages. Change bits for each input are packed into dirty,
 * and defaulted colors are replaced by fixed values. Unless the skip check passes, an alpha
 * targeting 1 or 0 from isVisible is computed, and the container with
 * ComposableSideEffectAheadOfTime is emitted only while that alpha is nonzero. The resolved
 * modifier and colors are finally handed to LoadingWebViewScreenRestart.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import h4.r1_2
import h4.s1_2
import m3.b4_2
import m3.h0_2
import m3.h_2
import m3.i5_2
import m3.l_2
import m3.n5_2
import m3.v_2

fun LoadingWebViewScreen(
	isVisible: Boolean,
	modifier: Modifier,
	spinnerColor: Long,
	backgroundColor: Long,
	composer: l_2,
	changed: Int,
	defaults: Int,
) {
	val restartComposer: l_2 = composer.g(-1222055112)
	var dirty: Int
	// dirty holds three-bit slots: 0xe for isVisible, 0x70 for modifier, 0x380 for spinnerColor
	// and 0x1c00 for backgroundColor; defaults bits 1, 2, 4 and 8 flag the same parameters.
	if ((defaults and 1) != 0) {
		dirty = changed or 6
	} else if ((changed and 0xe) == 0) {
		// The slot is 4 when restartComposer.a(isVisible) is true, else 2.
		dirty = (if (restartComposer.a(isVisible)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	val modifierDefault = defaults and 2
	var currentModifier: Modifier = modifier
	if (modifierDefault != 0) {
		dirty = dirty or 0x30
	} else if ((changed and 0x70) == 0) {
		dirty = dirty or (if (restartComposer.V(modifier)) 32 else 16)
	}
	var currentSpinnerColor = spinnerColor
	var currentBackgroundColor = backgroundColor
	if ((changed and 0x380) == 0) {
		// A defaulted color always takes 128, whatever its argument.
		dirty = dirty or (if ((defaults and 4) == 0 && restartComposer.d(spinnerColor)) 256 else 128)
	}
	if ((changed and 0x1c00) == 0) {
		dirty = dirty or (if ((defaults and 8) == 0 && restartComposer.d(backgroundColor)) 2048 else 1024)
	}
	// Skip recomposition when no input changed
	if ((dirty and 0x16db) == 1170 && restartComposer.h()) {
		// Example: changed 0 with every slot at its lower value gives 2|16|128|1024 = 1170, so the
		// else body is bypassed if h() is true; a 4 in the isVisible slot leaves bit 1 clear and
		// forces the else body.
		restartComposer.M()
	} else {
		restartComposer.G()
		// With changed bit 0 set and P() false, no default substitution happens, yet defaulted
		// color slots are still cleared.
		if ((changed and 1) != 0 && !restartComposer.P()) {
			restartComposer.M()
			if ((defaults and 4) != 0) {
				dirty = dirty and 0x380.inv()
			}
			if ((defaults and 8) != 0) {
				dirty = dirty and 0x1c00.inv()
			}
		} else {
			if (modifierDefault != 0) {
				currentModifier = Modifier
			}
			// Default colors from the design system
			if ((defaults and 4) != 0) {
				if (startTracedGroup(r1_2.b, "<this>", restartComposer, 1052266380)) {
					v_2.Y(
						1052266380, 8, -1,
						"sid.sdk.ui.design_system.<get-WebViewSpinnerDefault> (Colors.kt:143)"
					)
				}
				// A defaulted spinnerColor becomes s1_2.d of a fixed constant, then its slot is
				// cleared.
				currentSpinnerColor = s1_2.d(4287404705L)
				if (v_2.P()) {
					v_2.X()
				}
				restartComposer.U()
				dirty = dirty and 0x380.inv()
			}
			if ((defaults and 8) != 0) {
				if (startTracedGroup(r1_2.b, "<this>", restartComposer, 1573962870)) {
					v_2.Y(
						1573962870, 8, -1,
						"sid.sdk.ui.design_system.<get-WebViewBackgroundDefault> (Colors.kt:147)"
					)
				}
				// The same substitution applies to a defaulted backgroundColor.
				currentBackgroundColor = s1_2.d(4294046193L)
				if (v_2.P()) {
					v_2.X()
				}
				restartComposer.U()
				dirty = dirty and 0x1c00.inv()
			}
		}
		restartComposer.w()
		if (v_2.P()) {
			v_2.Y(
				-1222055112, dirty, -1,
				"sid.sdk.ui.screens.compose.loaders.LoadingWebViewScreen (LoadingWebViewScreen.kt:28)"
			)
		}
		// Fades the loader in and out with isVisible
		val alpha: i5_2<Float> = a2.e_2.e(
			if (isVisible) 1.0f else 0.0f,
			a2.l_2.h(0.0f, 5.0f, null, 5, null),
			0.0f,
			"LoadingWebViewError",
			null,
			restartComposer,
			3120,
			20
		)
		// At exactly 0 alpha this whole block is skipped and no container is emitted.
		if (alpha.value != 0.0f) {
			val containerModifier: Modifier = androidx.compose.foundation.b_2.d(
				androidx.compose.foundation.layout.e0_2.f(
					e4.a_2.a(currentModifier, alpha.value),
					0.0f,
					1,
					null
				),
				currentBackgroundColor,
				null,
				2,
				null
			)
			val alignment: a4.e_2.a_2 = a4.e_2.a
			val measurePolicy: x4.d0_2 = androidx.compose.foundation.layout.h_2.i(alignment.o(), false)
			val compositeKeyHash = h_2.a(restartComposer, 0)
			val localMap: h0_2 = restartComposer.r()
			val materialized: Modifier = androidx.compose.ui.c_2.f(restartComposer, containerModifier)
			val nodeCompanion: androidx.compose.ui.node.c_2.a_2 = androidx.compose.ui.node.c_2.E0
			val factory: Function0<androidx.compose.ui.node.c_2> = nodeCompanion.a()
			if (restartComposer.i() == null) {
				h_2.d()
			}
			restartComposer.I()
			if (restartComposer.e()) {
				restartComposer.L(factory)
			} else {
				restartComposer.s()
			}
			val updater: l_2 = n5_2.a(restartComposer)
			n5_2.b(updater, measurePolicy, nodeCompanion.e())
			n5_2.b(updater, localMap, nodeCompanion.g())
			val setCompositeKeyHash: Function2<androidx.compose.ui.node.c_2, Int, Unit> = nodeCompanion.b()
			if (updater.e() || updater.D() != compositeKeyHash) {
				updateCompositeKeyHash(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
			}
			n5_2.b(updater, materialized, nodeCompanion.f())
			// (dirty shr 3) and 0x70 moves the spinnerColor slot to the callee's second slot, for
			// example 256 becomes 32.
			ComposableSideEffectAheadOfTime(
				androidx.compose.foundation.layout.m_2.a.h(Modifier, alignment.e()),
				currentSpinnerColor,
				null,
				null,
				0,
				null,
				null,
				restartComposer,
				(dirty shr 3) and 0x70,
				124
			)
			restartComposer.v()
		}
		if (v_2.P()) {
			v_2.X()
		}
	}
	// Without a scope nothing is registered; otherwise the restart gets the resolved modifier and
	// colors but the original changed and defaults.
	val scope: b4_2? = restartComposer.j()
	if (scope == null) {
		return
	}
	scope.a(
		LoadingWebViewScreenRestart(
			isVisible, currentModifier, currentSpinnerColor, currentBackgroundColor, changed, defaults
		)
	)
}
