/*
 * Renders the insurance list inside a Scaffold whose top bar, bottom button and content all read
 * the same InsurancesListState. The content shows the list for Content, an error screen with retry
 * for Error, and a shimmer otherwise. For Content, the state's three links and onUrlClick are
 * bundled into one InsuranceLinks, which goes to InsurancesList with the listItem callback.
 */
package insurance.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.compose.ErrorScreen
import button.ButtonStyle
import dalrodex.today.feature.insurance.InsuranceStringIds
import dalrodex.today.feature.insurance.InsurancesListState

/**
 * Only the Content branch applies paddingValues, so the error screen and the shimmer are laid out
 * without the Scaffold's insets.
 */
@Composable
private fun Content(
  state: InsurancesListState,
  paddingValues: PaddingValues,
  onRetry: () -> Unit,
  onUrlClick: (String) -> Unit,
  listItem: (String, Boolean, Boolean, InsuranceLinks) -> Unit,
) {
  // A new InsuranceLinks is built from the Content state on each recomposition. The listItem
  // callback reaches InsurancesList unchanged as onToggle.
  when (state) {
    is InsurancesListState.Content ->
      InsurancesList(
        insurances = state.items,
        changeInsuranceLinks = InsuranceLinks(
          ruleLink = state.ruleLink,
          connectionConditionLink = state.connectionConditionLink,
          certificateLink = state.certificateLink,
          onUrlClick = onUrlClick
        ),
        onToggle = listItem,
        modifier = Modifier
          .padding(paddingValues),
      )

    is InsurancesListState.Error ->
      ErrorScreen(throwable = state.exception, onReload = onRetry)

    else ->
      InsuranceListShimmer()
  }
}

@Composable
public fun InsurancesListScreen(
  state: InsurancesListState,
  onUrlClick: (String) -> Unit,
  listItem: (String, Boolean, Boolean, InsuranceLinks) -> Unit,
  onBackClick: () -> Unit,
  onRetryClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Back navigation can be reached from both the top bar icon and the bottom button, and both call
  // the same onBackClick.
  Scaffold(
    modifier = modifier
      .fillMaxSize()
      .testTag("InsuranceTestTags.SCREEN"),
    topBar = { topBar(onBackClick) },
    bottomBar = { bottomButton(state, onBackClick) },
    content = { paddingValues -> contentSlot(state, onRetryClick, onUrlClick, listItem, paddingValues) },
  )
}

/**
 * The title and icon come from InsuranceListScreenSingletons rather than being built here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topBar(onBackClick: () -> Unit) {
  TopAppBar(
    title = { InsuranceListScreenSingletons.titleComposable() },
    navigationIcon = { backIcon(onBackClick) }
  )
}

@Composable
private fun backIcon(onBackClick: () -> Unit) {
  IconButton(
    onClick = onBackClick,
    modifier = Modifier.testTag("InsuranceTestTags.BackIcon"),
    content = { InsuranceListScreenSingletons.iconComposable() }
  )
}

// The bottom button is hidden while the error screen is shown.
@Composable
private fun bottomButton(
  state: InsurancesListState,
  onBackClick: () -> Unit,
) {
  if (state !is InsurancesListState.Error) {
    // It reuses the second-button string and fires onBackClick rather than a separate action.
    // navigationBarsPadding adds the navigation bar inset below it.
    Button(
      text = stringResource(id = InsuranceStringIds.secondButton),
      onClick = onBackClick,
      style = ButtonStyle.SECONDARY,
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 20.dp)
        .navigationBarsPadding()
    )
  }
}

/**
 * Only reorders the arguments into Content's parameter order, with paddingValues supplied by the
 * Scaffold's content lambda.
 */
@Composable
private fun contentSlot(
  state: InsurancesListState,
  onRetry: () -> Unit,
  onUrlClick: (String) -> Unit,
  listItem: (String, Boolean, Boolean, InsuranceLinks) -> Unit,
  paddingValues: PaddingValues
) {
  Content(state, paddingValues, onRetry, onUrlClick, listItem)
}
