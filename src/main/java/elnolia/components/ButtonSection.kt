/*
 * Stacks two full-width buttons in a column, the primary share button above the secondary done
 * button. Each button only calls its own callback.
 */
package elnolia.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import button.ButtonStyle
import dalrodex.today.R

/**
 * The invite sheet's buttons: share the invitation, then close the sheet.
 */
@Composable
internal fun ButtonSection(onDoneClick: () -> Unit, onShareClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Button(onShareClick, stringResource(R.string.elnolia_share), Modifier.fillMaxWidth())
        // This 8 dp gap is the only space between the buttons, because the column adds none of its
        // own.
        Spacer(Modifier.height(8.dp))
        Button(onDoneClick, stringResource(R.string.elnolia_done), Modifier.fillMaxWidth(), style = ButtonStyle.SECONDARY)
    }
}
