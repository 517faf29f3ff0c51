/*
 * Builds one default SIDPreferences in the static initializer, from string and color resources
 * read through a lazily created Context. The first touch of this class resolves the Context
 * through contextHolder and then reads every resource. Any exception raised there makes class
 * initialization fail. After that, getPreferences returns the same shared instance on every call.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import androidx.core.content.ContextCompat;

import sid.sdk.auth.R;
import sid.sdk.global.models.SIDColor;
import sid.sdk.global.models.SIDDimensions;
import sid.sdk.global.models.SIDErrorTypes;
import sid.sdk.global.models.SIDFonts;
import sid.sdk.global.models.SIDNetwork;
import sid.sdk.global.models.SIDPreferences;
import sid.sdk.global.models.SIDTexts;

public abstract class SidDefaults {

    /**
     * SYNCHRONIZED mode makes concurrent first calls compute the Context only once;
     * ContextProvider3.INSTANCE supplies it.
     */
    public static final kotlin.Lazy contextHolder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, ContextProvider3.INSTANCE);

    public static Context getContext() {
        return (Context) contextHolder.getValue();
    }

    /**
     * Assigned exactly once by the static block, so it is non-null whenever the class has
     * initialized successfully.
     */
    public static final SIDPreferences preferences;

    public static SIDPreferences getPreferences() {
        return preferences;
    }

    static {
        // Every getString and getColor call resolves against getContext(), which returns the same
        // lazily created Context each time.
        SIDTexts errorTexts = new SIDTexts(getContext().getString(R.string.sid_elk_error_title), getContext().getString(R.string.sid_elk_error_description), getContext().getString(R.string.sid_elk_error_button));
        SIDColor themeColors = new SIDColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_theme_default_light)), Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_theme_default_dark)));
        SIDColor primaryColors = new SIDColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_primary_light_default)), Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_primary_dark_default)));
        SIDColor secondaryColors = new SIDColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_secondary_light_default)), Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_secondary_dark_default)));
        // The widget background light and dark colors fill the errorColors value.
        SIDColor errorColors = new SIDColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_widget_background_light_default)), Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_widget_background_dark_default)));
        // Warning uses one default color for both the light and dark entries.
        SIDColor warningColors = new SIDColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_warning_default)), Integer.valueOf(ContextCompat.getColor(getContext(), R.color.color_sid_warning_default)));
        // Null fonts, dimensions 16 and 0, an empty network string with an empty map, and error
        // type NONE make up the remaining defaults.
        SIDFonts fonts = new SIDFonts(null, null);
        SIDDimensions dimensions = new SIDDimensions(Integer.valueOf(16), Integer.valueOf(0));
        SIDNetwork network = new SIDNetwork("", kotlin.collections.MapsKt.emptyMap());
        SIDErrorTypes errorType = SIDErrorTypes.NONE;
        // warningColors is passed fifth and errorColors sixth. Keep this order when editing,
        // because both are SIDColor and a swap would still compile.
        preferences = new SIDPreferences(
                errorTexts,
                themeColors,
                primaryColors,
                secondaryColors,
                warningColors,
                errorColors,
                fonts,
                dimensions,
                network,
                errorType);
    }
}
