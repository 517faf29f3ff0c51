/*
 * Turns design color and font names into Android int values by removing every space and delegating
 * to DesignColors or DesignFonts.
 */
package app.designsystem

import dalrodex.today.core.ui.legacy.DesignColors

class ColorResolver(private val designColors: DesignColors, private val designFonts: DesignFonts) {
    fun resolveColor(color: String, isNeedCompatContextColorType: Boolean = true): Int {
        // For example, "Text / Primary" reaches parseColor as "Text/Primary".
        return designColors.parseColor(color.replace(" ", ""), isNeedCompatContextColorType)
    }

    fun resolveFont(font: String): Int = designFonts.resolveFontStyle(font.replace(" ", ""))
}
