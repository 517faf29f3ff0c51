package app.analytics2

import yg.c_2

/**
 * Subclasses pass a ScreenInfo built from their info string; defaults to null.
 */
abstract class AnalyticsEvent(
    @c_2("screen_info") private val screenInfo: ScreenInfo? = null
)
