/*
 * Draws a column of user details, with items stacked from the top and centred horizontally. Each
 * part appears only when its text is non-null, so a call with both title and phone null produces
 * an empty column.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun render(
    modifier: Modifier = Modifier,
    title: String? = null,
    phone: String? = null,
    color: Color = Color.Unspecified,
    label: String? = null,
    click: Click? = null,
    onClick: ((String) -> kotlin.Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title != null) {
            userInfoDataBlockText(title)
        }
        if (phone != null) {
            // The gap comes before the phone row only, so a title without a phone has no trailing
            // space.
            Spacer(
                Modifier.height(DimensionConstants.f0)
            )
            // The phone row gets a fresh Modifier; the caller's modifier styles only the outer
            // Column.
            UserInfoTextPhone(phone, Modifier, color, label, click, onClick)
        }
    }
}
