package org.koin.generated.DefaultKy

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater

/**
 * Shimmer placeholder for a slider section: a full-width, padded column with a max-intrinsic box
 * and a shimmer line under it. In default, bit 1 means modifier is defaulted, 2 means padding and
 * 4 means color.
 */
fun SliderSectionSimmer(
	horizontalPadding: Float,
	changed: Int,
	default: Int,
	color: Long,
	composer: Composer,
	modifier: Modifier,
) {
	var padding = horizontalPadding
	var contentColor = color
	var currentModifier: Modifier
	var dirty: Int
	val restartComposer = composer.g(-131786552)
	// A defaulted modifier is marked static with 6, so it is not compared.
	val modifierIsDefault = default and 1
	if (modifierIsDefault != 0) {
		dirty = changed or 6
		currentModifier = modifier
	} else if ((changed and 0xe) == 0) {
		currentModifier = modifier
		dirty = (if (restartComposer.V(modifier)) 4 else 2) or changed
	} else {
		currentModifier = modifier
		dirty = changed
	}
	val paddingIsDefault = default and 2
	if (paddingIsDefault != 0) {
		dirty = dirty or 0x30
	} else if ((changed and 0x70) == 0) {
		dirty = dirty or (if (restartComposer.b(padding)) 32 else 16)
	}
	// When color is defaulted, the 128 "uncertain" state is recorded, because the real value is
	// resolved later from the theme.
	if ((changed and 0x380) == 0) {
		dirty = dirty or (if ((default and 4) == 0 && restartComposer.d(contentColor)) 256 else 128)
	}
	// 0x2db covers the three slots plus the force bit. 146 means every slot is unchanged, so the
	// body can be skipped if the composer allows.
	if ((dirty and 0x2db) == 146 && restartComposer.h()) {
		restartComposer.M()
	} else {
		restartComposer.G()
		// A forced recomposition with defaults already applied skips default evaluation. The color
		// slot is cleared so the color is not treated as stable.
		if ((changed and 1) != 0 && !restartComposer.P()) {
			restartComposer.M()
			if ((default and 4) != 0) {
				dirty = dirty and 0x380.inv()
			}
		} else {
			if (modifierIsDefault != 0) {
				currentModifier = Modifier.Companion
			}
			if (paddingIsDefault != 0) {
				padding = Dimens.horizontalPadding
			}
			if ((default and 4) != 0) {
				// Default color: black in the dark theme, white otherwise
				val colors = Color.Companion
				if (ComposeGroupHelper.startGroup(colors, "<this>", restartComposer, -1149150420)) {
					ComposerKt.Y(-1149150420, 8, -1, "sid.sdk.ui.design_system.<get-WhiteAndBlack> (Colors.kt:163)")
				}
				contentColor = if (ThemeState.isDarkTheme(restartComposer)) colors.a() else colors.k()
				if (ComposerKt.P()) {
					ComposerKt.X()
				}
				restartComposer.U()
				// A theme-derived color is not a caller value, so its change bits are dropped.
				dirty = dirty and 0x380.inv()
			}
		}
		restartComposer.w()
		if (ComposerKt.P()) {
			ComposerKt.Y(
				-131786552,
				dirty,
				-1,
				"sid.sdk.ui.base_components.shimmers.SliderSectionSimmer (SliderSectionSimmer.kt:25)",
			)
		}
		// Column holding the shimmer box and the shimmer line below it
		val columnModifier = PaddingKt.p(SizeKt.h(currentModifier, 0.0f, 1, null), padding, 0.0f, 2, null)
		val alignment = Alignment.Companion
		val columnPolicy = ColumnKt.a(Arrangement.j(), alignment.k(), restartComposer, 0)
		val columnHash = ComposablesKt.a(restartComposer, 0)
		val columnLocals = restartComposer.r()
		val columnMaterialized = ComposedModifierKt.f(restartComposer, columnModifier)
		val node = ComposeUiNode.Companion
		val columnFactory = node.a()
		if (restartComposer.i() == null) {
			ComposablesKt.d()
		}
		restartComposer.I()
		if (restartComposer.e()) {
			restartComposer.L(columnFactory)
		} else {
			restartComposer.s()
		}
		val columnUpdater = Updater.a(restartComposer)
		Updater.b(columnUpdater, columnPolicy, node.e())
		Updater.b(columnUpdater, columnLocals, node.g())
		val setColumnHash = node.b()
		if (columnUpdater.e() || columnUpdater.D() != columnHash) {
			CompositeKeyHelper.setCompositeKeyHash(columnHash, columnUpdater, columnHash, setColumnHash)
		}
		Updater.b(columnUpdater, columnMaterialized, node.f())
		val boxModifier = IntrinsicKt.a(Modifier.Companion, IntrinsicSize.Max)
		val boxPolicy = BoxKt.i(alignment.o(), false)
		val boxHash = ComposablesKt.a(restartComposer, 0)
		val boxLocals = restartComposer.r()
		val boxMaterialized = ComposedModifierKt.f(restartComposer, boxModifier)
		val boxFactory = node.a()
		if (restartComposer.i() == null) {
			ComposablesKt.d()
		}
		restartComposer.I()
		if (restartComposer.e()) {
			restartComposer.L(boxFactory)
		} else {
			restartComposer.s()
		}
		val boxUpdater = Updater.a(restartComposer)
		Updater.b(boxUpdater, boxPolicy, node.e())
		Updater.b(boxUpdater, boxLocals, node.g())
		val setBoxHash = node.b()
		if (boxUpdater.e() || boxUpdater.D() != boxHash) {
			CompositeKeyHelper.setCompositeKeyHash(boxHash, boxUpdater, boxHash, setBoxHash)
		}
		Updater.b(boxUpdater, boxMaterialized, node.f())
		// (dirty shr 3) and 0x70 moves the color bits (0x380) into the second slot of ShimmerBar's
		// mask.
		ShimmerBarComposables.ShimmerBar(
			(dirty shr 3) and 0x70,
			0,
			contentColor,
			restartComposer,
			SizeKt.z(currentModifier, null, false, 3, null),
		)
		// Closes the box node. The next v() closes the column, so the order must mirror the two
		// I() calls.
		restartComposer.v()
		ShimmerLineComposables.ShimmerLine(
			SliderShimmerFirstPart,
			SliderShimmerSecondPart,
			PaddingKt.r(
				SizeKt.h(Modifier.Companion, 0.0f, 1, null),
				0.0f,
				Dimens.topPadding,
				0.0f,
				0.0f,
				13,
				null,
			),
			restartComposer,
			438,
			0,
		)
		restartComposer.v()
		if (ComposerKt.P()) {
			ComposerKt.X()
		}
	}
	// Registers a restart lambda that reruns with the original changed and default masks. No scope
	// means nothing can restart this group.
	val scope = restartComposer.j() ?: return
	scope.a(SliderSectionSimmerLambda(padding, changed, default, contentColor, currentModifier))
}
