/*
 * Builds the search-by-photo bottom sheet: a centered title, a section chosen by state, and a
 * close button. Content hands its carPhotos and the selection, event and retry callbacks to
 * SearchByPhotoBottomSheetContent. Loading shows the shimmer placeholder. Error draws nothing in
 * its section, but it sends a DefaultError through onEvent and then calls onClose. The close
 * button is drawn below every state and calls onClose when tapped.
 */
package photosearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.Button
import button.ButtonStyle
import app.ui.component.BottomSheetSurface
import photos.CarPhoto
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.searchbyphoto.SearchByPhotoState
import dalrodex.today.feature.searchbyphoto.SearchByPhotoError
import dalrodex.today.feature.searchbyphoto.SearchByPhotoStrings

@Composable
fun SearchByPhotoBottomSheetScreen(
    state: SearchByPhotoState,
    onSelection: (List<CarPhoto>, Int) -> Unit,
    onEvent: (SearchByPhotoError) -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit
) {
    BottomSheetSurface {
        Column(modifier = Modifier.padding(top = 10.dp, bottom = 20.dp)) {
            Text(
                text = stringResource(SearchByPhotoStrings.title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 22.dp),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title3
            )
            // No else branch is used, so each state case is listed here by name.
            when (state) {
                is SearchByPhotoState.Content -> {
                    SearchByPhotoBottomSheetContent(state.carPhotos, onSelection, onEvent, onRetry)
                }
                // Both calls run once in an effect when the state becomes Error, not on each
                // recomposition.
                SearchByPhotoState.Error -> {
                    // Both strings are read here, during composition, because stringResource is
                    // composable and cannot be called inside the effect's coroutine.
                    val errorTitle = stringResource(SearchByPhotoStrings.errorTitle)
                    val errorMessage = stringResource(SearchByPhotoStrings.errorMessage)
                    // Error is matched as a single object, so this key does not change, and the
                    // effect starts again only after the state leaves Error and comes back.
                    LaunchedEffect(state) {
                        // reports the failure and closes the sheet
                        onEvent.invoke(
                            SearchByPhotoError.DefaultError(
                                errorTitle,
                                errorMessage
                            )
                        )
                        // onEvent is called first, so the failure is reported before the sheet is
                        // closed.
                        onClose.invoke()
                    }
                }
                SearchByPhotoState.Loading -> {
                    SearchByPhotoBottomSheetLoading()
                }
            }
            // The top padding of 32dp sets the gap below whichever state section is shown, and
            // navigationBarsPadding keeps the button above the system navigation bar.
            Button(
                onClose,
                stringResource(SearchByPhotoStrings.close),
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 8.dp)
                    .navigationBarsPadding()
                    .testTag("SearchByPhotoTestTag.SearchByPhotoClose"),
                style = ButtonStyle.SECONDARY
            )
        }
    }
}
