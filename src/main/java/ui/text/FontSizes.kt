package ui.text

import androidx.compose.ui.unit.sp

/**
 * Text sizes that the loyalty level banner (`app.banner.LoyaltyBanner`) names; no file gives their
 * values: the title is the theme's subtitle2 size.
 */
object FontSizes {
    val title = 14.sp
}
