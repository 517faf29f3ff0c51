/*
 * Checks SIDPreferences.merge. Fields given by the partner preferences replace the current ones,
 * fields left out keep their current values, and the nested texts and colours are merged the same
 * way, field by field.
 */
package sid.sdk.global.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SIDPreferencesTest {

    @Test
    fun partnerPreferencesOverrideOnlyWhatTheyGive() {
        val current = SIDPreferences(
            texts = SIDTexts(titleError = "title", descriptionError = "description"),
            themeColor = SIDColor(light = 1, dark = 2),
            elkErrorType = SIDErrorTypes.TYPE_1,
        )
        val merged = current.merge(
            SIDPreferences(
                texts = SIDTexts(buttonError = "retry"),
                themeColor = SIDColor(dark = 20),
                warningColor = SIDColor(light = 5),
            )
        )
        assertEquals(SIDTexts("title", "description", "retry"), merged.texts)
        // Only dark was given, so light stays 1 while dark becomes 20.
        assertEquals(SIDColor(light = 1, dark = 20), merged.themeColor)
        assertEquals(SIDColor(light = 5), merged.warningColor)
        // elkErrorType was not given, so TYPE_1 stays.
        assertEquals(SIDErrorTypes.TYPE_1, merged.elkErrorType)
        // nothing new: the same instance comes back, so callers can skip the update
        assertSame(merged, merged.merge(SIDPreferences(elkErrorType = SIDErrorTypes.TYPE_1)))
    }
}
