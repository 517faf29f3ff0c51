/*
 * Picks one AlertDialog for each step of the deletion from the result. Every button and dismissal
 * calls close, except the confirmation's confirm button, which calls confirm.
 */
package app.mainmenu.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mainmenu.MainMenuUiState.AccountDeletionResult
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme

/**
 * The menu's account deletion: the confirmation ([AccountDeletionResult.Initial]), then the server's message
 * on success or its refusal; nothing while [result] is null.
 */
@Composable
internal fun AccountDeletionDialog(result: AccountDeletionResult?, confirm: () -> Unit, close: () -> Unit) {
    // Success and Error each show a single button that closes. An Error without a title passes
    // null for the title slot, so only the error text is shown.
    when (result) {
        // Null draws no dialog at all.
        null -> Unit
        // Tapping outside, pressing back and the cancel button all call close. Only the confirm
        // button calls confirm.
        AccountDeletionResult.Initial -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = confirm) { Text(stringResource(R.string.account_deletion_confirm)) } },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.account_deletion_cancel)) } },
            title = { Text(stringResource(R.string.account_deletion_title)) },
            text = { Text(stringResource(R.string.account_deletion_text)) },
            containerColor = AppTheme.colors.background.primary,
        )
        is AccountDeletionResult.Success -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.account_deletion_ok)) } },
            text = { Text(result.message) },
            containerColor = AppTheme.colors.background.primary,
        )
        is AccountDeletionResult.Error -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.account_deletion_ok)) } },
            title = result.error.title?.let { title -> { Text(title) } },
            text = { Text(result.error.text) },
            containerColor = AppTheme.colors.background.primary,
        )
    }
}
