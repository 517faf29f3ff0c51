/*
 * Maps a font style name to an Android text style resource. Matching ignores case, and any
 * unrecognised name falls back to Body.
 */
package app.designsystem

import dalrodex.today.R
import java.util.Locale

class DesignFonts {
    /**
     * Each constant stores its display name in type, which resolveFontStyle compares against the
     * lowercased input.
     */
    internal enum class FontStyle(ystyle: String) {
        TITLE0 ("Title0"),
        TITLE1 ("Title1"),
        TITLE2 ("Title2"),
        TITLE3 ("Title3"),
        SUBTITLE1 ("Subtitle1"),
        SUBTITLE2 ("Subtitle2"),
        BODY ("Body"),
        BODY2 ("Body2"),
        CAPTION1 ("Caption1"),
        CAPTION2 ("Caption2");

        val type: String = ystyle
    }

    /**
     * Both sides are lowercased with Locale.ROOT, so the match does not depend on the device
     * language's case rules. For example, "TITLE1" and "title1" both give R.style.Title1, while ""
     * or "Heading" give R.style.Body. Spaces are not removed here; ColorResolver.resolveFont
     * strips them first, so "Title 1" only matches when it comes through that path.
     */
    fun resolveFontStyle(fontStyle: String): Int = when(fontStyle.lowercase(Locale.ROOT)) {
        FontStyle.TITLE0.type.lowercase(Locale.ROOT) -> R.style.Title0
        FontStyle.TITLE1.type.lowercase(Locale.ROOT) -> R.style.Title1
        FontStyle.TITLE2.type.lowercase(Locale.ROOT) -> R.style.Title2
        FontStyle.TITLE3.type.lowercase(Locale.ROOT) -> R.style.Title3
        FontStyle.SUBTITLE1.type.lowercase(Locale.ROOT) -> R.style.Subtitle1
        FontStyle.SUBTITLE2.type.lowercase(Locale.ROOT) -> R.style.Subtitle2
        FontStyle.BODY.type.lowercase(Locale.ROOT) -> R.style.Body
        FontStyle.BODY2.type.lowercase(Locale.ROOT) -> R.style.Body2
        FontStyle.CAPTION1.type.lowercase(Locale.ROOT) -> R.style.Caption1
        FontStyle.CAPTION2.type.lowercase(Locale.ROOT) -> R.style.Caption2
        else -> R.style.Body
    }
}
