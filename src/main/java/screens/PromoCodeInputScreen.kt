package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import kit.Text as TextString
import app.compose.TopAppBar
import dalrodex.today.R
import dalrodex.today.feature.promocodeinput.PromoCodeInputUiState
import ui.theme.CitydriveTheme as AppTheme

/**
 * The promo code form: a field with a clear button, the server's error under it and the save
 * button, which works once the code has three characters and no request is running.
 */
@Composable
fun PromoCodeInputScreen(
    uiState: PromoCodeInputUiState,
    onBackClick: () -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    deleteClick: () -> Unit,
    saveButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .testTag("PromoCodeInputTestTags.SCREEN"),
    ) {
        TopAppBar(title = stringResource(R.string.promo_code_input_title), onNavigationClick = onBackClick)
        OutlinedTextField(
            value = uiState.promoCode,
            onValueChange = onPromoCodeChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            label = { TextString(stringResource(R.string.promo_code_input_hint)) },
            singleLine = true,
            isError = uiState.errorMessage != null,
            trailingIcon = {
                if (uiState.promoCode.isNotEmpty()) {
                    IconButton(onClick = deleteClick) { Icon(Icons.Filled.Clear, contentDescription = null) }
                }
            },
        )
        uiState.errorMessage?.let {
            TextString(
                text = it,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = AppTheme.colors.text.critical,
                style = AppTheme.typography.caption1,
            )
        }
        Button(
            onClick = saveButtonClick,
            text = stringResource(R.string.promo_code_input_save),
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            enabled = uiState.saveButtonEnabled && !uiState.loading,
        )
    }
}
