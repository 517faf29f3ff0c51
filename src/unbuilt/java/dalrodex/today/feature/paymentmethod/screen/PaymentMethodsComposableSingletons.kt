/*
 * Holds composable lambdas for the payment methods title, subtitle and two button labels, each
 * stored once so callers reuse a single instance rather than a new lambda per recomposition. Each
 * lambda only forwards to a private composable showing one localized string.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.TextString
import strings.AppStrings
import ui.theme.CitydriveTheme as AppTheme
internal object PaymentMethodsComposableSingletons {
  /**
   * The RowScope argument fits a button's content slot; the content ignores it.
   */
  val buttonLambda: @Composable (RowScope) -> Unit = @Composable { it: RowScope -> ButtonContent(it) }
  val secondaryButtonLambda: @Composable (RowScope) -> Unit = @Composable { it: RowScope -> SecondaryButtonContent(it) }
  val titleLambda: @Composable () -> Unit = @Composable { TitleContent() }
  val subtitleLambda: @Composable () -> Unit = @Composable { SubtitleContent() }
  @Composable
    private fun SubtitleContent() {
    TextString(value = stringResource(AppStrings.paymentMethodsSubtitle), modifier = Modifier.padding(top = 4.dp))
  }

  @Composable
    private fun TitleContent() {
    // Title and subtitle share the 4 dp top padding; only the title sets a typography style.
    TextString(value = stringResource(AppStrings.paymentMethodsTitle), style = AppTheme.typography.title, modifier = Modifier.padding(top = 4.dp))
  }

  @Composable
    private fun ButtonContent(it: RowScope) {
    TextString(value = stringResource(AppStrings.paymentMethodsAction), color = AppTheme.colors.button.content)
  }

  @Composable
    private fun SecondaryButtonContent(it: RowScope) {
    // Uses the same button content colour as the primary label.
    TextString(value = stringResource(AppStrings.paymentMethodsSecondaryAction), color = AppTheme.colors.button.content)
  }
}
