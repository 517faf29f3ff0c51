package debugsettings.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import app.designsystem.ColorRes
import e5.a_2
import e5.f_2
import f4.i_2
import app.api4.DebugFeature
import app.api4.DebugFeatureToggleState
import i2.b2_2
import i2.d1_2
import i2.g_2
import i2.h1_2
import i2.i1_2
import i2.o1
import i2.r1_2
import i2.r_2
import i2.s_2
import j3.i2_2
import kotlin.collections.CollectionsKt
import l2.b_2
import l2.k_2
import l2.x0_2
import m3.c2_2
import m3.g3_2
import m3.l_2
import m3.n5_2
import m3.v4_2
import m3.v_2
import ml.o_2
import q2.o2_2
import q2.p2_2
import dalrodex.today.composecore.TextStyles
import app.compose.ButtonKt
import app.compose.Switch
import x5.h_2
import dalrodex.today.AppResourceIds

private fun updateDebugSettings(
	title: String,
	endpoints: List<String>,
	toggles: List<DebugFeatureToggleState>,
	onEndpointSelected: (Int) -> Unit,
	onToggleChanged: (DebugFeature) -> Unit,
	onConfirm: (String, String) -> Unit,
	modifier: Modifier,
	changed: Int,
	changed1: Int, composer: l_2, changed2: Int) {
	DebugSettings(
		title,
		endpoints,
		toggles,
		onEndpointSelected,
		onToggleChanged,
		onConfirm,
		modifier,
		composer,
		g3_2.a(changed or 0x1),
		changed1)
}

/**
 * Two endpoint fields: Next on the first moves focus forward, Done on the second clears focus.
 */
private fun endpoints(primary: String, secondary: String, onPrimaryChanged: (String) -> Unit, onSecondaryChanged: (String) -> Unit, composer: l_2, changed: Int) {
	var changed1 = changed
	val restart = composer.g(-1072967624)
	if (changed and 6 == 0) {
		changed1 = changed1 or if (restart.V(primary)) 4 else 2
	}
	if (changed and 0x30 == 0) {
		changed1 = changed1 or if (restart.V(secondary)) 32 else 16
	}
	if (changed and 0x180 == 0) {
		changed1 = changed1 or if (restart.F(onPrimaryChanged)) 256 else 128
	}
	if (changed and 0xc00 == 0) {
		changed1 = changed1 or if (restart.F(onSecondaryChanged)) 2048 else 1024
	}
	// 0x493 keeps the "same" bit of four slots; 1170 means all four are unchanged, so the body is
	// skipped.
	if (restart.p(changed1 and 0x493 != 1170, changed1 and 1)) {
		if (v_2.P()) {
			v_2.Y(-1072967624, changed1, -1, "com.example.carsharing.debugsettings.presentation.compose.Endpoints (DebugSettings.kt:178)")
		}
		val focusManager = restart.J(CompositionLocalsKt.g())
		val primaryLabel = f_2.b(AppResourceIds.primaryEndpointHint, restart, 0)
		val imeActions = o5.t.b
		val primaryImeAction = imeActions.d()
		val focusManagerChanged = restart.F(focusManager)
		var cached = restart.D()
		// The focus lambda is recreated only when the focus manager instance changes.
		if (focusManagerChanged || cached == l_2.a.a()) {
			cached = { focusState: o2_2 -> moveFocusNext(focusManager, focusState) }
			restart.t(cached)
		}
		val onNext = cached as (o2_2) -> Unit
		val primaryActions = p2_2(null, null, onNext, null, null, null, 59, null)
		// Equality to 256 means onPrimaryChanged was reported as changed, so the text callback
		// must be rebuilt.
		val primaryCallbackChanged = if (changed1 and 0x380 == 256) 1 else 0
		var cached2 = restart.D()
		if (primaryCallbackChanged != 0 || cached2 == l_2.a.a()) {
			cached2 = { text: String -> onEndpointChanged(onPrimaryChanged, text) }
			restart.t(cached2)
		}
		EndpointField(primary, primaryLabel, primaryImeAction, primaryActions, cached2 as (String) -> Unit, restart, changed1 and 0xe or 0x180)
		val secondaryLabel = f_2.b(AppResourceIds.secondaryEndpointHint, restart, 0)
		val secondaryImeAction = imeActions.b()
		val focusManagerChanged1 = restart.F(focusManager)
		var cached3 = restart.D()
		if (focusManagerChanged1 || cached3 == l_2.a.a()) {
			cached3 = { focusState: o2_2 -> clearFocusOnDone(focusManager, focusState) }
			restart.t(cached3)
		}
		val onDone = cached3 as (o2_2) -> Unit
		val secondaryActions = p2_2(onDone, null, null, null, null, null, 62, null)
		val secondaryCallbackChanged = if (changed1 and 0x1c00 != 2048) 0 else 1
		var cached4 = restart.D()
		if (secondaryCallbackChanged != 0 || cached4 == l_2.a.a()) {
			cached4 = { text: String -> onSecondaryChanged(onSecondaryChanged, text) }
			restart.t(cached4)
		}
		// Shifting by 3 moves the secondary slot into the first-argument position EndpointField
		// reads.
		EndpointField(secondary, secondaryLabel, secondaryImeAction, secondaryActions, cached4 as (String) -> Unit, restart, changed1 shr 3 and 0xe or 0x180)
		if (v_2.P()) {
			v_2.X()
		}
	}
	else {
		restart.M()
	}
	val scope = restart.j()
	if (scope != null) {
		scope.a({ composer2: l_2, changed2: Int -> updateEndpoints(primary, secondary, onPrimaryChanged, onSecondaryChanged, changed, composer2, changed2) })
	}
}

private fun moveFocusNext(focusManager: i_2, it: o2_2) {
	focusManager.d(FocusDirection.b.a())
}

private fun onEndpointChanged(onChanged: (String) -> Unit, it: String) {
	onChanged(it)
}

private fun clearFocusOnDone(focusManager: i_2, it: o2_2) {
	i_2.i(focusManager, false, 1, null)
}

private fun onSecondaryChanged(onChanged: (String) -> Unit, it: String) {
	onChanged(it)
}

private fun updateEndpoints(
	primary: String,
	secondary: String,
	onPrimaryChanged: (String) -> Unit,
	onSecondaryChanged: (String) -> Unit,
	changed: Int, composer: l_2, changed1: Int) {
	endpoints(primary, secondary, onPrimaryChanged, onSecondaryChanged, composer, g3_2.a(changed or 0x1))
}

/**
 * One row: a switch, a 10 dp gap, then the feature name; tapping the switch ignores the new value
 * and calls onToggle.
 */
private fun featureToggle(feature: DebugFeature, enabled: Boolean, onToggle: () -> Unit, composer: l_2, changed: Int) {
	var changed1 = changed
	val restart = composer.g(572794843)
	if (changed and 6 == 0) {
		changed1 = changed1 or if (restart.c(feature.ordinal)) 4 else 2
	}
	if (changed and 0x30 == 0) {
		changed1 = changed1 or if (restart.a(enabled)) 32 else 16
	}
	if (changed and 0x180 == 0) {
		changed1 = changed1 or if (restart.F(onToggle)) 256 else 128
	}
	// 0x93 and 146 check three slots; all unchanged means skipping.
	if (restart.p(changed1 and 0x93 != 146, changed1 and 1)) {
		if (v_2.P()) {
			v_2.Y(572794843, changed1, -1, "com.example.carsharing.debugsettings.presentation.compose.FeatureToggle (DebugSettings.kt:157)")
		}
		val base = Modifier
		val modifier = PaddingKt.p(base, 0.0F, h_2.n(6.0F), 1, null)
		val arrangement = g_2.a.i()
		val alignment = a4.e_2.a
		val measurePolicy = d1_2.b(arrangement, alignment.l(), restart, 0)
		val hashCode = m3.h_2.b(restart, 0).hashCode()
		val localMap = restart.r()
		val materialized = ComposedModifierKt.f(restart, modifier)
		val node = ComposeUiNode.E0
		val factory = node.a()
		if (restart.i() == null) {
			m3.h_2.d()
		}
		restart.I()
		if (restart.e()) {
			restart.L(factory)
		}
		else {
			restart.s()
		}
		val updater = n5_2.a(restart)
		n5_2.b(updater, measurePolicy, node.e())
		n5_2.b(updater, localMap, node.g())
		val setKeyHash = node.b()
		// The composite key hash is written only on first insertion or when it differs from the
		// stored one.
		if (updater.e() || updater.D() != hashCode) {
			updater.t(hashCode)
			updater.l(hashCode, setKeyHash)
		}
		n5_2.b(updater, materialized, node.f())
		val rowScope = h1_2.a
		val toggleCallbackChanged = if (changed1 and 0x380 == 256) 1 else 0
		var cached = restart.D()
		if (toggleCallbackChanged != 0 || cached == l_2.a.a()) {
			cached = { checked: Boolean -> onToggleChanged(onToggle, checked) }
			restart.t(cached)
		}
		Switch(enabled, cached as (Boolean) -> Unit, TestTagKt.a(base, "DebugSettingsTestTags.FeatureToggleSwitch"), false, restart,
			changed1 shr 3 and 0xe or 0x180, 8)
		i1_2.a(SizeKt.v(base, h_2.n(10.0F)), restart, 6)
		i2_2.b(displayName(feature), rowScope.c(base, alignment.i()), a_2.a(ColorRes.labelText, restart, 0), 0L, null, null, null, 0L,
			null, null, 0L, 0, false, 0, 0, null, TextStyles.INSTANCE.caption1, restart, 0, 1572864, 65528)
		restart.v()
		if (v_2.P()) {
			v_2.X()
		}
	}
	else {
		restart.M()
	}
	val scope = restart.j()
	if (scope != null) {
		scope.a({ it: l_2, changed2: Int ->
			updateFeatureToggle(feature, enabled, onToggle, changed,
				it, changed2)
		})
	}
}

private fun onToggleChanged(onToggle: () -> Unit, it: Boolean) {
	// The switch's checked value is dropped; the caller decides the new state by feature.
	onToggle()
}

private fun updateFeatureToggle(
	feature: DebugFeature,
	enabled: Boolean,
	onToggle: () -> Unit,
	changed: Int, composer: l_2, changed1: Int) {
	featureToggle(feature, enabled, onToggle, composer, g3_2.a(changed or 0x1))
}

/**
 * Toggles are laid out in a fixed two-column lazy grid.
 */
private fun featureToggles(toggles: List<DebugFeatureToggleState>, onToggleChanged: (DebugFeature) -> Unit, composer: l_2, changed: Int) {
	var changed1 = changed
	val restart = composer.g(-1893168342)
	if (changed and 6 == 0) {
		changed1 = changed1 or if (restart.F(toggles)) 4 else 2
	}
	if (changed and 0x30 == 0) {
		changed1 = changed1 or if (restart.F(onToggleChanged)) 32 else 16
	}
	var fallback = false
	if (restart.p(changed1 and 0x13 != 18, changed1 and 1)) {
		if (v_2.P()) {
			v_2.Y(-1893168342, changed1, -1, "com.example.carsharing.debugsettings.presentation.compose.FeatureToggles (DebugSettings.kt:108)")
		}
		val cells = b_2.a_2(2)
		val modifier = PaddingKt.r(Modifier, 0.0F, h_2.n(10.0F), 0.0F, 0.0F, 13, null)
		// Item builder is rebuilt when the list or callback changes, since it captures both.
		val rebuild = restart.F(toggles) or if (changed1 and 0x70 == 32) true else fallback
		var cached = restart.D()
		if (rebuild || cached == l_2.a.a()) {
			cached = { lazy: x0_2 -> buildToggleItems(toggles, onToggleChanged, lazy) }
			restart.t(cached)
		}
		k_2.g(cells, modifier, null, null, false, null, null, null, false, null, cached as (x0_2) -> Unit, restart, 48, 0, 1020)
		if (v_2.P()) {
			v_2.X()
		}
	}
	else {
		restart.M()
	}
	val scope = restart.j()
	if (scope != null) {
		scope.a({ it: l_2, changed2: Int ->
			updateFeatureToggles(toggles, onToggleChanged, changed,
				it, changed2)
		})
	}
}

private fun buildToggleItems(toggles: List<DebugFeatureToggleState>, onToggleChanged: (DebugFeature) -> Unit, lazy: x0_2) {
	val contentType = { _: DebugFeatureToggleState -> null }
	// Each item reads toggles by index, so the list must not change between count and lookup
	// within one build.
	val itemContent = { _: Any?, index: Int, composer: l_2, _: Int ->
		val state = toggles[index]
		featureToggle(state.feature, state.enabled, { onToggleChanged(state.feature) }, composer, 0)
	}
	lazy.c(toggles.size, null, null,
		{ index: Int -> contentType(toggles[index]) },
		u3.i_2.c(-1117249557, true, itemContent) as o_2)
}

private fun updateFeatureToggles(
	toggles: List<DebugFeatureToggleState>,
	onToggleChanged: (DebugFeature) -> Unit,
	changed: Int, composer: l_2, changed1: Int) {
	featureToggles(toggles, onToggleChanged, composer, g3_2.a(changed or 0x1))
}

fun showFeatureToggle(feature: DebugFeature, enabled: Boolean, onToggle: () -> Unit, composer: l_2, changed: Int) {
	featureToggle(feature, enabled, onToggle, composer, changed)
}

/**
 * Exhaustive over DebugFeature; a new enum value fails to compile until it gets a label here.
 */
private fun displayName(feature: DebugFeature): String = when (feature) {
	DebugFeature.FENVELIX_ENABLED -> "Алкоквиз"
	DebugFeature.FORCE_FINISH_RENT -> "Принудительное завершение аренды"
	DebugFeature.LOGIN_HINT -> "Login hint"
	DebugFeature.NEW_CAR_PREVIEW -> "Новая карточка авто"
	DebugFeature.NEW_INSPECTION -> "New inspection"
	DebugFeature.PAID_START -> "Платный старт"
	DebugFeature.PENALTY -> "Penalty"
	DebugFeature.SECOND_FENVELIX_ENABLED -> "Алкоквиз целевое"
	DebugFeature.SELFIE_DROP -> "Селфи дроп"
	DebugFeature.SUPERCASCO -> "Суперкаско"
}

/**
 * Label above a spinner listing endpoints, with selected as the shown entry.
 */
private fun chooseEndpointTitle(columnScope: r_2, endpoints: List<String>, selected: String, onEndpointSelected: (Int) -> Unit, composer: l_2, changed: Int) {
	var changed1 = changed
	val restart = composer.g(-846655534)
	if (changed and 0x6 == 0) {
		changed1 = changed1 or if (restart.V(columnScope)) 4 else 2
	}
	if (changed and 0x30 == 0) {
		changed1 = changed1 or if (restart.F(endpoints)) 32 else 16
	}
	if (changed and 0x180 == 0) {
		changed1 = changed1 or if (restart.V(selected)) 256 else 128
	}
	if (changed and 0xc00 == 0) {
		changed1 = changed1 or if (restart.F(onEndpointSelected)) 2048 else 1024
	}
	if (restart.p(changed1 and 0x493 != 1170, changed1 and 0x1)) {
		if (v_2.P()) {
			v_2.Y(-846655534, changed1, -1, "com.example.carsharing.debugsettings.presentation.compose.ChooseEndpointTitleAndSpinner (DebugSettings.kt:131)")
		}
		val title = f_2.b(AppResourceIds.chooseEndpoint, restart, 0)
		val base = Modifier
		i2_2.b(title, PaddingKt.r(columnScope.b(base, a4.e_2.a.g()), 0.0F, h_2.n(16.0F), 0.0F, 0.0F, 13, null),
			a_2.a(ColorRes.labelText, restart, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false,
			0, 0, null, TextStyles.INSTANCE.caption1, restart, 0, 1572864, 65528)
		val selectCallbackChanged = if (changed1 and 0x1c00 == 2048) 1 else 0
		var cached = restart.D()
		if (selectCallbackChanged != 0 || cached == l_2.a.a()) {
			cached = { index: Int -> onEndpointSelected(onEndpointSelected, index) }
			restart.t(cached)
		}
		val onSelect = cached as (Int) -> Unit
		val modifier = PaddingKt.r(SizeKt.h(base, 0.0F, 1, null), 0.0F, h_2.n(4.0F), 0.0F, 0.0F, 13, null)
		val shifted = changed1 shr 3
		// Forwards the endpoints and selected slots (shifted down by 3) and marks the modifier as
		// static (0xc00).
		TextSpinner(endpoints, selected, onSelect, modifier, restart, (shifted and 0xe) or 0xc00 or (shifted and 0x70), 0)
		if (v_2.P()) {
			v_2.X()
		}
	}
	else {
		restart.M()
	}
	val scope = restart.j()
	if (scope != null) {
		scope.a({ composer2: l_2, changed2: Int ->
			updateChooseEndpointTitle(
				columnScope,
				endpoints,
				selected,
				onEndpointSelected,
				changed,
				composer2,
				changed2
			)
		})
	}
}

private fun onEndpointSelected(onSelected: (Int) -> Unit, it: Int) {
	onSelected(it)
}

private fun updateChooseEndpointTitle(
	columnScope: r_2,
	endpoints: List<String>,
	selected: String,
	onEndpointSelected: (Int) -> Unit,
	changed: Int, composer: l_2, changed1: Int) {
	chooseEndpointTitle(columnScope, endpoints, selected, onEndpointSelected, composer, g3_2.a(changed or 0x1))
}

fun DebugSettings(
	title: String,
	endpoints: List<String>,
	toggles: List<DebugFeatureToggleState>,
	onEndpointSelected: (Int) -> Unit,
	onToggleChanged: (DebugFeature) -> Unit,
	onConfirm: (String, String) -> Unit,
	modifier: Modifier,
	composer: l_2,
	changed: Int,
	changed1: Int) {
	var modifier1: Modifier
	var changed2 = changed
	val restart = composer.g(556914844)
	if (changed and 0x6 == 0) {
		changed2 = changed2 or if (restart.V(title)) 4 else 2
	}
	if (changed and 0x30 == 0) {
		changed2 = changed2 or if (restart.F(endpoints)) 32 else 16
	}
	if (changed and 0x180 == 0) {
		changed2 = changed2 or if (restart.F(toggles)) 256 else 128
	}
	if (changed and 0xc00 == 0) {
		changed2 = changed2 or if (restart.F(onEndpointSelected)) 2048 else 1024
	}
	if (changed and 0x6000 == 0) {
		changed2 = changed2 or if (restart.F(onToggleChanged)) 16384 else 8192
	}
	if (changed and 0x30000 == 0) {
		changed2 = changed2 or if (restart.F(onConfirm)) 131072 else 65536
	}
	// Bit 0x40 of changed1 means modifier was not passed, so it is marked static (0x180000) and
	// replaced by the empty Modifier inside the body.
	if (changed1 and 0x40 != 0) {
		changed2 = changed2 or 0x180000
		modifier1 = modifier
	}
	else if (changed and 0x180000 == 0) {
		changed2 = changed2 or if (restart.V(modifier)) 1048576 else 524288
		modifier1 = modifier
	}
	else {
		modifier1 = modifier
	}
	// Body runs only when some parameter changed or the composer forbids skipping; 0x92493 masks
	// the low bit of each of the seven three-bit slots and 599186 is every slot reporting "same".
	if (restart.p(changed2 and 0x92493 != 599186, changed2 and 0x1)) {
		if (changed1 and 0x40 != 0) {
			modifier1 = Modifier
		}
		if (v_2.P()) {
			v_2.Y(556914844, changed2, -1,
				"com.example.carsharing.debugsettings.presentation.compose.DebugSettings (DebugSettings.kt:51)")
		}
		// The two text fields start empty and keep their text across recompositions because the
		// states are remembered once, never rebuilt from parameters.
		var cached = restart.D()
		if (cached == l_2.a.a()) {
			cached = v4_2.i("", null, 2, null)
			restart.t(cached)
		}
		val titleState = cached as c2_2<String>
		var cached2 = restart.D()
		if (cached2 == l_2.a.a()) {
			cached2 = v4_2.i("", null, 2, null)
			restart.t(cached2)
		}
		val valueState = cached2 as c2_2<String>
		var cached3 = restart.D()
		if (cached3 == l_2.a.a()) {
			// The selected endpoint starts as the first entry of endpoints, or null when the list
			// is empty (kotlin firstOrNull); it is cached once, so a later endpoints list does not
			// reset it.
			cached3 = v4_2.i(CollectionsKt.r0(endpoints), null, 2, null)
			restart.t(cached3)
		}
		val selectedState = cached3 as c2_2<String>
		val modifier2 = SizeKt.h(modifier1, 0.0F, 1, null)
		val modifier3 = TestTagKt.a(
			PaddingKt.r(
				modifier2,
				h_2.n(20.0F),
				0.0F,
				h_2.n(20.0F),
				h_2.n(r1_2.f(b2_2.c(o1.a, restart, 6), restart, 0).a() + h_2.n(20.0F)),
				2,
				null
			),
			"DebugSettingsTestTags.SCREEN"
		)
		val verticalArrangement = g_2.a.j()
		val alignment = a4.e_2.a
		val measurePolicy = i2.o_2.a(verticalArrangement, alignment.k(), restart, 0)
		val hashCode = m3.h_2.b(restart, 0).hashCode()
		val localMap = restart.r()
		val materialized = ComposedModifierKt.f(restart, modifier3)
		val node = ComposeUiNode.E0
		val factory = node.a()
		if (restart.i() == null) {
			m3.h_2.d()
		}
		restart.I()
		if (restart.e()) {
			restart.L(factory)
		}
		else {
			restart.s()
		}
		val updater = n5_2.a(restart)
		n5_2.b(updater, measurePolicy, node.e())
		n5_2.b(updater, localMap, node.g())
		val setKeyHash = node.b()
		if (updater.e() || updater.D() != hashCode) {
			updater.t(hashCode)
			updater.l(hashCode, setKeyHash)
		}
		n5_2.b(updater, materialized, node.f())
		val columnScope = s_2.a
		val base = Modifier
		i2_2.b(title, PaddingKt.r(columnScope.b(base, alignment.g()), 0.0F, h_2.n(8.0F), 0.0F, 0.0F, 13, null),
			a_2.a(ColorRes.titleText, restart, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
			null, TextStyles.INSTANCE.subtitle1, restart, changed2 and 0xe, 1572864, 65528)
		val selected = currentValue(selectedState)
		// The select callback is rebuilt when endpoints or onEndpointSelected changes, since the
		// lambda indexes into that list.
		val rebuildSelect = restart.F(endpoints) or (changed2 and 0x1c00 == 2048)
		var cached4 = restart.D()
		if (rebuildSelect || cached4 == l_2.a.a()) {
			// Local selection is updated before the caller is told, so the spinner shows the new
			// entry even if the caller ignores it.
			cached4 = { index: Int -> onSpinnerSelected(endpoints, onEndpointSelected, selectedState, index) }
			restart.t(cached4)
		}
		val onSelect = cached4 as (Int) -> Unit
		// Passes only the endpoints slot (bits 0x70) and marks columnScope as static (0x6).
		chooseEndpointTitle(columnScope, endpoints, selected, onSelect, restart, changed2 and 0x70 or 0x6)
		val primary = titleState.value
		val secondary = valueState.value
		var cached5 = restart.D()
		if (cached5 == l_2.a.a()) {
			cached5 = { text: String -> onFirstChanged(titleState, text) }
			restart.t(cached5)
		}
		val onPrimaryInput = cached5 as (String) -> Unit
		var cached6 = restart.D()
		if (cached6 == l_2.a.a()) {
			cached6 = { text: String -> onSecondChanged(valueState, text) }
			restart.t(cached6)
		}
		val onSecondaryInput = cached6 as (String) -> Unit
		// 3456 marks all four arguments' slots as already checked, so endpoints does not compare
		// them again.
		endpoints(primary, secondary, onPrimaryInput, onSecondaryInput, restart, 3456)
		featureToggles(
			toggles,
			onToggleChanged,
			restart,
			(changed2 shr 6 and 0xe) or (changed2 shr 9 and 0x70)
		)
		// The confirm lambda is rebuilt only when onConfirm differs; it reads both states at click
		// time, so it sees the current text.
		val confirmCallbackChanged = if (changed2 and 0x70000 == 131072) 1 else 0
		var cached7 = restart.D()
		if (confirmCallbackChanged != 0 || cached7 == l_2.a.a()) {
			// Sends the primary and secondary field text, in that order, to the caller.
			cached7 = { onConfirm(onConfirm, titleState, valueState) }
			restart.t(cached7)
		}
		ButtonKt.Button(
			cached7 as () -> Unit,
			f_2.b(AppResourceIds.confirm, restart, 0),
			PaddingKt.r(SizeKt.h(base, 0.0F, 1, null), 0.0F, h_2.n(20.0F), 0.0F, 0.0F, 13, null),
			null,
			null,
			false,
			false,
			null,
			null,
			null,
			restart,
			384,
			1016
		)
		restart.v()
		if (v_2.P()) {
			v_2.X()
		}
	}
	else {
		restart.M()
	}
	// Registers a restart lambda so this function alone can recompose; it reuses the original
	// changed flags, with bit 1 forced on by g3_2.a.
	val scope = restart.j()
	if (scope != null) {
		scope.a({ it: l_2, changed3: Int ->
			updateDebugSettings(title = title, endpoints = endpoints,
				toggles = toggles, onEndpointSelected = onEndpointSelected,
				onToggleChanged = onToggleChanged, onConfirm = onConfirm,
				modifier = modifier1, changed = changed, changed1 = changed1, composer = it,
				changed2 = changed3)
		})
	}
}

private fun currentValue(state: c2_2<String>): String {
	return state.value
}

private fun assignValue(state: c2_2<String>, value: String) {
	state.value = value
}

private fun onSpinnerSelected(endpoints: List<String>, onEndpointSelected: (Int) -> Unit, selectedState: c2_2<String>, it: Int) {
	// Throws IndexOutOfBoundsException if the spinner reports an index outside endpoints.
	assignValue(selectedState, endpoints[it])
	onEndpointSelected(it)
}

private fun onFirstChanged(state: c2_2<String>, it: String) {
	state.value = it
}

private fun onSecondChanged(state: c2_2<String>, it: String) {
	state.value = it
}

private fun onConfirm(onConfirm: (String, String) -> Unit, titleState: c2_2<String>, valueState: c2_2<String>) {
	onConfirm(titleState.value, valueState.value)
}
