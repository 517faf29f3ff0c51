/*
 * Shows a bottom sheet, built entirely in Compose, telling the user an action is forbidden. The
 * fragment hosts a ComposeView, wraps the screen in the app theme and passes it the source string
 * held by its view model. Tapping the sheet's button dismisses the fragment, and a shown event
 * goes to analytics.
 */
package dalrodex.today.feature.fenvelix.forbidden

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.ui.component.ThemeIds
import androidx.fragment.compose.content as composeView
import ui.theme.CitydriveTheme as AppTheme
public class FenvelixForbiddenBottomSheetFragment :
    Hilt_FenvelixForbiddenBottomSheetFragment() {

    private val viewModel: FenvelixForbiddenViewModel by viewModels()

    override fun getTheme() = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = composeView {
        composeContent()
    }

    @Composable
    private fun composeContent() {
        AppTheme {
            composeForbiddenScreen()
        }
    }

    @Composable
    private fun composeForbiddenScreen() {
        val source = viewModel.getSource()
        FenvelixForbiddenBottomSheetScreen(
            source = source,
            onClick = ::dismissSheet
        )
        // Keyed on Unit, so the event fires once when this content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackShown()
        }
    }

    private fun dismissSheet() = dismiss()
}
