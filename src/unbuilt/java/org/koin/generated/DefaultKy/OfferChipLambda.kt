/*
 * Builds one offer chip. Unless the early bit check returns first, it wraps a plain Modifier with
 * padding and a click handler, creates a node from a measure policy, and places an image built
 * from title next to a text showing subtitle in color. The click handler is built from content and
 * state, and every padding and size comes from ColorTokens.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import m3.n5_2

internal class OfferChipLambda(
	private val content: (Any?, Any?) -> Unit,
	private val state: ELKChip,
	private val title: String,
	private val subtitle: String,
	private val color: Long
) : (i2.r_2, m3.l_2, Int) -> Unit {
	override fun invoke(
		chipRowScope: i2.r_2,
		composer: m3.l_2,
		intValue: Int
	) {
		// When intValue masked with 0x51 equals 16 and composer.h() returns true, only
		// composer.M() runs and none of the chip below is built.
		if ((intValue and 0x51) == 16 && composer.h()) {
			composer.M()
		} else {
			if (m3.v_2.P()) m3.v_2.Y(
				-1818351693,
				intValue,
				-1,
				"sid.sdk.ui.base_components.elements.OfferChip.<anonymous> (OfferChip.kt:36)"
			)
			val modifier = Modifier
			val chipPadding = ColorTokens.chipPadding
			// The padded modifier is wrapped with a ClickableWithoutIndicatorLambda built from
			// content and state.
			val modifierC = androidx.compose.ui.c_2.c(
				androidx.compose.foundation.layout.z_2.q(
					modifier,
					chipPadding,
					chipPadding,
					ColorTokens.chipEndPadding,
					chipPadding
				),
				null,
				ClickableWithoutIndicatorLambda(content, state),
				1,
				null
			)
			val horizontal = a4.e_2.a.i()
			val start = i2.g_2.a.i()
			val measurePolicy = i2.d1_2.b(start, horizontal, composer, 48)
			val compositeKeyHash = m3.h_2.a(composer, 0)
			val localMap = composer.r()
			val materializedModifier = androidx.compose.ui.c_2.f(composer, modifierC)
			val nodeCompanion = androidx.compose.ui.node.c_2.E0
			val constructor = nodeCompanion.a()
			if (composer.i() == null) m3.h_2.d()
			composer.I()
			if (composer.e()) composer.L(constructor) else composer.s()
			val updater = n5_2.a(composer)
			n5_2.b(updater, measurePolicy, nodeCompanion.e())
			n5_2.b(updater, localMap, nodeCompanion.g())
			val setCompositeKeyHash = nodeCompanion.b()
			// The key-hash update runs only when updater.e() returns true or updater.D() differs
			// from compositeKeyHash.
			if (updater.e() || updater.D() != compositeKeyHash) {
				CompositeKeyHashUpdater.update(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
			}
			n5_2.b(updater, materializedModifier, nodeCompanion.f())
			val rowScopeInstance = i2.h1_2.a
			ImageCacheHelper.AsyncImageWithCache(
				title,
				"",
				androidx.compose.foundation.layout.e0_2.q(modifier, ColorTokens.chipIconSize),
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				0f,
				null,
				0,
				composer,
				432,
				0,
				16376
			)
			// The text shows subtitle, not title, with ColorTokens.chipTextStartPadding as the
			// first padding value.
			offerMediumChipText(
				subtitle,
				androidx.compose.foundation.layout.z_2.r(
					modifier,
					ColorTokens.chipTextStartPadding,
					0f,
					0f,
					0f,
					14,
					null
				),
				null,
				color,
				false,
				null,
				composer,
				48,
				52
			)
			composer.v()
			if (m3.v_2.P()) m3.v_2.X()
		}
	}
}
