/*
 * Draws a fixed-height, always-enabled button that shows a label followed by a small spinner, for
 * use while an action is in progress. LoadingButton sets the button's shape and container colour,
 * then passes the label and content colour to LoadingButtonContent. LoadingButtonContent lays out
 * the label and spinner side by side in the button's row.
 */
package app.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import kit.Text as TextString

@Composable
fun LoadingButton(
    text: String,
    contentColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = { },
        modifier = modifier
            .height(56.dp)
            .testTag("LoadingButtonTestTag.LoadingButton"),
        enabled = true,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        content = {
            LoadingButtonContent(
                text = text,
                contentColor = contentColor,
            )
        },
    )
}

@Composable
private fun RowScope.LoadingButtonContent(
    text: String,
    contentColor: Color,
) {
    // The label and spinner share contentColor. The 12 dp start padding on the text and the 8 dp
    // before the spinner set the gaps inside the row.
    TextString(
        text = text,
        modifier = Modifier.padding(start = 12.dp),
        color = contentColor,
        style = AppTheme.typography.subtitle2,
    )
    CircularProgressIndicator(
        modifier = Modifier
            .padding(start = 8.dp)
            .size(18.dp),
        color = contentColor,
        strokeWidth = 3.dp,
    )
}
