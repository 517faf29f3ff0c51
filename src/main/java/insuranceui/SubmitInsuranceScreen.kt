/*
 * Draws the pre-booking insurance offer in a bottom sheet from a SubmitInsuranceState, showing
 * only a spinner until the state is an Offer. The composable holds no state of its own: the agreed
 * flag comes from the state, and every change goes back through the callbacks. So the switch and
 * the button reflect a change only after the caller updates the state.
 */
package insuranceui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.ui.component.BottomSheetSurface
import dalrodex.today.feature.insurance.SubmitInsuranceState
import ui.theme.CitydriveTheme as AppTheme

/**
 * The insurance offer before booking: its texts and conditions, the agreement (its links open through
 * [onOpenUrl]) with the toggle that accepts it, and the submit button, enabled once it is accepted.
 */
@Composable
internal fun submitInsuranceScreen(
    state: SubmitInsuranceState,
    onToggleCheckChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    AppTheme {
        BottomSheetSurface {
            Column(Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp)) {
                // Any state other than Offer shows the spinner and returns early; the smart cast
                // to Offer below depends on this check.
                if (state !is SubmitInsuranceState.Offer) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(20.dp))
                    return@Column
                }
                val info = state.info
                Text(info.title, style = AppTheme.typography.title2, color = AppTheme.colors.text.primary)
                Text(info.description, Modifier.padding(top = 8.dp), style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
                Text(info.details.title, Modifier.padding(top = 16.dp), style = AppTheme.typography.subtitle1, color = AppTheme.colors.text.primary)
                // Each condition item gets its title and text; an empty list shows the heading
                // alone.
                info.details.items.forEach { item ->
                    Text(item.title, Modifier.padding(top = 8.dp), style = AppTheme.typography.subtitle2, color = AppTheme.colors.text.primary)
                    Text(item.text, style = AppTheme.typography.caption1, color = AppTheme.colors.text.secondary)
                }
                // weight(1f) gives the text the row's remaining width, so the switch stays at the
                // end.
                Row(Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The agreement text is parsed as HTML; only URL links reach onOpenUrl, and
                    // other link kinds are ignored.
                    Text(
                        AnnotatedString.fromHtml(info.agreementText, linkInteractionListener = { link ->
                            if (link is LinkAnnotation.Url) onOpenUrl(link.url)
                        }),
                        Modifier.weight(1f),
                        style = AppTheme.typography.caption1,
                        color = AppTheme.colors.text.primary,
                    )
                    // The switch shows state.agreed and only reports the new value; it stays
                    // unchanged until the caller's state does.
                    Switch(checked = state.agreed, onCheckedChange = onToggleCheckChange)
                }
                // Enabled only while agreed is true, so the user must accept the agreement before
                // submitting.
                Button(
                    onClick = onSubmit,
                    text = info.buttonText,
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    enabled = state.agreed,
                )
            }
        }
    }
}
