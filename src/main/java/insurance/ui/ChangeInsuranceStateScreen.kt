/*
 * Renders the screen for switching an insurance on or off from a ToggleState.
 * ChangeInsuranceStateScreen applies the app theme and hands every callback to changeStateContent,
 * which stacks a header image, a body chosen by state and two buttons. The button labels and the
 * two private click helpers also branch on state, so one pair of buttons serves both TurnedOn and
 * TurnOff.
 */
package insurance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import ui.theme.CitydriveTheme as AppTheme
import button.ButtonStyle
import dalrodex.today.feature.insurance.InsuranceDrawableIds
import dalrodex.today.feature.insurance.InsuranceStringIds
import dalrodex.today.feature.insurance.ToggleState

@Composable
private fun Buttons(
  state: ToggleState,
  onFirstClick: () -> Unit,
  onEnableClick: () -> Unit,
  onDisableClick: () -> Unit,
) {
  // Both labels read this flag, so they switch together: only TurnOff swaps in the turn-off texts,
  // and every other state keeps the default pair.
  val isTurnOff = state is ToggleState.TurnOff
  // Disabled only while Loading. In a state that is neither TurnedOn nor TurnOff, a tap reaches
  // onFirstButtonClick and fires no callback.
  Button(
    text = stringResource(
      id = if (isTurnOff)
        InsuranceStringIds.turnOffFirstButton
      else
        InsuranceStringIds.firstButton
    ),
    onClick = { onFirstButtonClick(state, onFirstClick, onDisableClick) },
    enabled = state !is ToggleState.Loading,
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 32.dp)
      .testTag("InsuranceTestTags.ConnectButtonFirst"),
  )

  // This button has no enabled flag, so it stays tappable while Loading, and onSecondButtonClick
  // then sends the tap to onDisableClick.
  Button(
    text = stringResource(
      id = if (isTurnOff)
        InsuranceStringIds.turnOffSecondButton
      else
        InsuranceStringIds.secondButton
    ),
    onClick = { onSecondButtonClick(state, onEnableClick, onDisableClick) },
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 8.dp)
      .testTag("InsuranceTestTags.ConnectButtonSecond"),
    style = ButtonStyle.SECONDARY,
  )
}

/**
 * TurnedOn fires the first-click callback and TurnOff fires the disable callback. Any other state,
 * such as Loading, falls through with no call. Example: in TurnOff, Buttons passes onDisableClick
 * as onTurnOff, so that callback runs.
 */
private fun onFirstButtonClick(
  state: ToggleState,
  onTurnedOn: () -> Unit,
  onTurnOff: () -> Unit
) {
  if (state is ToggleState.TurnedOn) onTurnedOn() else if (state is ToggleState.TurnOff) onTurnOff()
}

/**
 * Only TurnOff maps to enable. Every other state, TurnedOn and Loading included, calls onDisable.
 */
private fun onSecondButtonClick(
  state: ToggleState,
  onEnable: () -> Unit,
  onDisable: () -> Unit
) {
  if (state is ToggleState.TurnOff) onEnable() else onDisable()
}


@Composable
public fun ChangeInsuranceStateScreen(
  state: ToggleState,
  onUrlClick: (String) -> Unit,
  onFirstClick: () -> Unit,
  onEnableClick: () -> Unit,
  onDisableClick: () -> Unit,
) {
  AppTheme {
    changeStateContent(state, onUrlClick, onFirstClick, onEnableClick, onDisableClick)
  }
}

@Composable
private fun changeStateContent(
  state: ToggleState,
  onUrlClick: (String) -> Unit,
  onFirstClick: () -> Unit,
  onEnableClick: () -> Unit,
  onDisableClick: () -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
      .testTag("InsuranceTestTags.CONNECT_SCREEN"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(InsuranceDrawableIds.headerImage),
      contentDescription = null,
      modifier = Modifier
        .padding(top = 8.dp),
    )
    // TurnedOn carries the three links, which are renamed here to TurnOnInsurance's parameters.
    // Any state other than TurnedOn or TurnOff gets the shimmer placeholder.
    when (state) {
      is ToggleState.TurnedOn -> {
        TurnOnInsurance(
          changeInsuranceRuleLink = state.ruleLink,
          damageConditionLink = state.connectionConditionLink,
          tariffLink = state.certificateLink,
          onUrlClick = onUrlClick
        )
      }

      is ToggleState.TurnOff -> {
        TurnOffInsurance()
      }

      else -> {
        ChangeInsuranceShimmer()
      }
    }

    // It sits after the when, so the buttons render in every state, including while the shimmer
    // shows.
    Buttons(state, onFirstClick, onEnableClick, onDisableClick)
  }
}
