package sid.sdk.ui.models

import androidx.compose.ui.graphics.Color

/**
 * The partner's colours that the SDK hands to a custom ELK element's content (`SID.kt`'s custom
 * element registration, `CustomElementComposables.ShowContent`): the five colours its callers fill.
 */
data class SIDPartnerColors(
    val buttonBackgroundColor: Color,
    val buttonOnBackgroundColor: Color,
    val tagBackgroundColor: Color,
    val onBackgroundColor: Color,
    val onBackgroundSecondaryColor: Color,
)
