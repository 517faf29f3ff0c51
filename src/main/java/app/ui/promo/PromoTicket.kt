package app.ui.promo

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/** The dashed tear line between a promo code ticket's info and its code, on the ticket's colour. */
@Composable
fun PerforationLine(backgroundColor: Color) {
    Canvas(modifier = Modifier.width(2.dp).fillMaxHeight().background(backgroundColor)) {
        drawLine(
            color = Color.White,
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            strokeWidth = size.width,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f)),
        )
    }
}

/** The ticket's code part: the code to redeem, on the ticket's colour. */
@Composable
fun RedemptionCode(code: String, backgroundColor: Color) {
    Box(
        modifier = Modifier.fillMaxHeight().background(backgroundColor).padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = code, style = AppTheme.typography.subtitle1)
    }
}
