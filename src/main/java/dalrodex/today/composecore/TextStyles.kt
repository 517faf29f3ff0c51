/*
 * The app's shared Compose text styles. Public styles are used directly, for example body in
 * SupportPhoneInfo. getTextStyleByType maps a style name string to a style, and that is the only
 * way to reach the private title1 and subtitle2. Sizes run from 48sp down to 12sp, and each style
 * sets its own line height.
 */
package dalrodex.today.composecore

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.designsystem.DesignFonts.FontStyle

/**
 * Every style uses FontFamily.Default. Heavier headings use weight 500, while display, body and
 * captions use 400.
 */
object TextStyles {

    /**
     * Largest style: its 60sp line height is 1.25 times its 48sp size.
     */
    val title0 = TextStyle(
        fontSize = 48.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        lineHeight = 60.sp
    )

    private val title1 = TextStyle(
        fontSize = 32.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        lineHeight = 38.sp
    )

    val title2 = TextStyle(
        fontSize = 24.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        lineHeight = 30.sp
    )

    val title3 = TextStyle(
        fontSize = 20.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.sp,
        lineHeight = 26.sp
    )

    val subtitle1 = TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp
    )

    private val subtitle2 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp
    )

    /**
     * It has the widest letter spacing here, 1.25sp, on a 14sp size.
     */
    private val button = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.25.sp,
        lineHeight = 16.sp
    )

    private val overline = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp
    )


    /**
     * It has the same size and line height as title2, but uses normal weight and 0.36sp spacing.
     */
    private val display = TextStyle(
        fontSize = 24.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.36.sp,
        lineHeight = 30.sp
    )

    val body = TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp
    )

    /**
     * It matches caption1 in size, weight and spacing, and differs only in its 20sp line height
     * against 18sp.
     */
    val bodySmall = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )

    val caption1 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp
    )


    val caption2 = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 16.sp
    )

    // utils
    fun getTextStyleByType(fontStyle : String) : TextStyle{
        // The input is lowercased and stripped of spaces, while each enum type is only lowercased.
        // Branches are tried in order and the first match wins. Any name that matches none,
        // including an empty string, yields body.
        return when(fontStyle.lowercase().replace(" ", "")){
            FontStyle.TITLE0.type.lowercase() -> title0
            FontStyle.TITLE1.type.lowercase() -> title1
            FontStyle.TITLE2.type.lowercase() -> title2
            FontStyle.TITLE3.type.lowercase() -> title3
            FontStyle.SUBTITLE1.type.lowercase() -> subtitle1
            FontStyle.SUBTITLE2.type.lowercase() -> subtitle2
            FontStyle.BODY.type.lowercase() -> body
            FontStyle.CAPTION1.type.lowercase() -> caption1
            FontStyle.CAPTION2.type.lowercase() -> caption2

            else -> body
        }
    }

}
