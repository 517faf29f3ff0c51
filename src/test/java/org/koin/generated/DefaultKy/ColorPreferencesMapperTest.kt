/*
 * Checks that the mapper turns each light and dark hex pair of the partner property into one
 * colour of the preferences.
 */
package org.koin.generated.DefaultKy

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sid.sdk.global.models.SIDColor
import sid.sdk.global.models.SIDPreferences

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ColorPreferencesMapperTest {

    @Test
    fun theServersWarningColoursBecomeThePartnersWarningColours() {
        val property = PartnerProperty(
            widgetBackgroundColorLight = "#FFFFFF",
            widgetBackgroundColorDark = "#000000",
            warningColorLight = "#FF0000",
            warningColorDark = "#800000",
        )
        // Starts from default preferences. Only the two colours that the property sets are
        // asserted.
        val preferences = ColorPreferencesMapper.toPreferences(PartnerConfig(preferences = SIDPreferences()), property).preferences

        // Each colour holds the light value first and the dark value second, each parsed with the
        // platform's colour parser.
        assertEquals(SIDColor(Color.parseColor("#FFFFFF"), Color.parseColor("#000000")), preferences.widgetBackgroundColor)
        assertEquals(SIDColor(Color.parseColor("#FF0000"), Color.parseColor("#800000")), preferences.warningColor)
    }
}
