/*
 * Builds a debug-settings screen in Compose: a title, an endpoint picker, two free-text endpoint
 * fields, a two-column grid of feature switches and a confirm button. DebugSettings owns three
 * remembered string states, the picked endpoint and the two field texts, and passes them down with
 * small handler functions that write the state and then call the caller's callbacks. Feature
 * switches keep no local state: they show the toggles list the caller passes and report only which
 * feature was tapped. Spinner picks go out at once through onEndpointSelected, while the two field
 * texts go out only on confirm.
 */
package debugsettings.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.api4.DebugFeature
import app.api4.DebugFeatureToggleState
import dalrodex.today.composecore.TextStyles
import app.compose.Button
import app.compose.Switch
import dalrodex.today.R
import dalrodex.today.R.color as ColorRes

@Composable
private fun Endpoints(primary: String, secondary: String, onPrimaryChanged: (String) -> Unit, onSecondaryChanged: (String) -> Unit) {
	// The focus manager is read once and captured by both keyboard actions. Next on the primary
	// field moves focus to the following focusable element, and Done on the secondary field clears
	// focus.
	val focusManager = LocalFocusManager.current
	EndpointField(
		primary,
		stringResource(R.string.primaryEndpointHint),
		ImeAction.Next,
		KeyboardActions(onNext = { moveFocusNext(focusManager) }),
		{ text: String -> onEndpointChanged(onPrimaryChanged, text) },
	)
	// The call onSecondaryChanged(onSecondaryChanged, text) takes two arguments, so it resolves to
	// the private forwarder below rather than to the one-argument parameter; the forwarder then
	// invokes the parameter with the text.
	EndpointField(
		secondary,
		stringResource(R.string.secondaryEndpointHint),
		ImeAction.Done,
		KeyboardActions(onDone = { clearFocusOnDone(focusManager) }),
		{ text: String -> onSecondaryChanged(onSecondaryChanged, text) },
	)
}

/**
 * One single-line endpoint input with its label; the IME action and its handler come from the caller.
 */
@Composable
private fun EndpointField(value: String, label: String, imeAction: ImeAction, keyboardActions: KeyboardActions, onValueChange: (String) -> Unit) {
	// Because singleLine is set, the field does not take line breaks, so the IME key runs the
	// given keyboard action instead.
	OutlinedTextField(
		value = value,
		onValueChange = onValueChange,
		modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
		label = { Text(label, style = TextStyles.caption1) },
		singleLine = true,
		keyboardOptions = KeyboardOptions(imeAction = imeAction),
		keyboardActions = keyboardActions,
	)
}

private fun moveFocusNext(focusManager: FocusManager) {
	focusManager.moveFocus(FocusDirection.Next)
}

private fun onEndpointChanged(onChanged: (String) -> Unit, it: String) {
	onChanged(it)
}

private fun clearFocusOnDone(focusManager: FocusManager) {
	focusManager.clearFocus()
}

private fun onSecondaryChanged(onChanged: (String) -> Unit, it: String) {
	onChanged(it)
}

@Composable
private fun FeatureToggle(feature: DebugFeature, enabled: Boolean, onToggle: () -> Unit) {
	Row(modifier = Modifier.padding(vertical = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
		// The switch shows only the enabled argument. Its reported checked value is dropped, so
		// the switch changes only when the caller recomposes with a new enabled value.
		Switch(enabled, { checked: Boolean -> onToggleChanged(onToggle, checked) }, Modifier.testTag("DebugSettingsTestTags.FeatureToggleSwitch"))
		Spacer(Modifier.width(10.dp))
		Text(
			displayName(feature),
			Modifier.align(Alignment.CenterVertically),
			color = colorResource(ColorRes.labelText),
			style = TextStyles.caption1,
		)
	}
}

/**
 * Ignores the Boolean, so a tap in either direction produces the same onToggle call.
 */
private fun onToggleChanged(onToggle: () -> Unit, it: Boolean) {
	onToggle()
}

@Composable
private fun FeatureToggles(toggles: List<DebugFeatureToggleState>, onToggleChanged: (DebugFeature) -> Unit) {
	// Two fixed columns fill row by row. For example, five toggles give three rows, and the last
	// row holds one cell.
	LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.padding(top = 10.dp)) {
		items(toggles.size) { index ->
			val state = toggles[index]
			// Each cell's lambda captures its own state, so tapping the third cell reports
			// toggles[2].feature.
			FeatureToggle(state.feature, state.isEnabled, { onToggleChanged(state.feature) })
		}
	}
}

@Composable
fun ShowFeatureToggle(feature: DebugFeature, enabled: Boolean, onToggle: () -> Unit) {
	FeatureToggle(feature, enabled, onToggle)
}

/**
 * This is a when expression with no else branch, so adding a DebugFeature entry stops compilation
 * until that entry gets a label here.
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

@Composable
private fun ColumnScope.ChooseEndpointTitleAndSpinner(endpoints: List<String>, selected: String, onEndpointSelected: (Int) -> Unit) {
	Text(
		stringResource(R.string.chooseEndpoint),
		Modifier.align(Alignment.CenterHorizontally).padding(top = 16.dp),
		color = colorResource(ColorRes.labelText),
		style = TextStyles.caption1,
	)
	// The spinner gets the selected text rather than an index. The index it reports is passed on
	// unchanged.
	TextSpinner(endpoints, selected, { index: Int -> onEndpointSelected(onEndpointSelected, index) }, Modifier.fillMaxWidth().padding(top = 4.dp))
}

private fun onEndpointSelected(onSelected: (Int) -> Unit, it: Int) {
	onSelected(it)
}

@Composable
fun DebugSettings(
	title: String,
	endpoints: List<String>,
	toggles: List<DebugFeatureToggleState>,
	onEndpointSelected: (Int) -> Unit,
	onToggleChanged: (DebugFeature) -> Unit,
	onConfirm: (String, String) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Despite its name, this holds the primary endpoint field text, and valueState holds the
	// secondary one. Both start empty and persist across recompositions through remember.
	val titleState = remember { mutableStateOf("") }
	val valueState = remember { mutableStateOf("") }
	// The selected endpoint starts as the first entry of endpoints (empty when the list is empty);
	// it is remembered once, so a later endpoints list does not reset it.
	val selectedState = remember { mutableStateOf(endpoints.firstOrNull().orEmpty()) }
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(start = 20.dp, end = 20.dp, bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.dp)
			.testTag("DebugSettingsTestTags.SCREEN"),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Text(
			title,
			Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp),
			color = colorResource(ColorRes.titleText),
			style = TextStyles.subtitle1,
		)
		// The spinner reads selectedState on each recomposition, so a pick shows up once
		// onSpinnerSelected writes it.
		ChooseEndpointTitleAndSpinner(endpoints, currentValue(selectedState)) { index: Int ->
			onSpinnerSelected(endpoints, onEndpointSelected, selectedState, index)
		}
		Endpoints(
			titleState.value,
			valueState.value,
			{ text: String -> onFirstChanged(titleState, text) },
			{ text: String -> onSecondChanged(valueState, text) },
		)
		FeatureToggles(toggles, onToggleChanged)
		// The confirm lambda reads both states at click time, so it sees the current text; it sends
		// the primary and secondary field text, in that order, to the caller.
		Button(
			onClick = { onConfirm(onConfirm, titleState, valueState) },
			text = stringResource(R.string.confirm),
			modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
		)
	}
}

private fun currentValue(state: MutableState<String>): String {
	return state.value
}

private fun assignValue(state: MutableState<String>, value: String) {
	state.value = value
}

/**
 * Writes the chosen text before notifying the caller. The index must lie within endpoints, because
 * endpoints[it] throws otherwise, for example for index 3 of a three-item list.
 */
private fun onSpinnerSelected(endpoints: List<String>, onEndpointSelected: (Int) -> Unit, selectedState: MutableState<String>, it: Int) {
	assignValue(selectedState, endpoints[it])
	onEndpointSelected(it)
}

private fun onFirstChanged(state: MutableState<String>, it: String) {
	state.value = it
}

private fun onSecondChanged(state: MutableState<String>, it: String) {
	state.value = it
}

/**
 * Inside this body the parameter shadows the function's own name, so the call invokes the caller's
 * callback with the two texts.
 */
private fun onConfirm(onConfirm: (String, String) -> Unit, titleState: MutableState<String>, valueState: MutableState<String>) {
	onConfirm(titleState.value, valueState.value)
}
