package sid.sdk.elk.utils.events

import sid.sdk.global.utils.events.SIDEvents

/** Events of the ID profile widgets (ELK). */
sealed interface ELKEvents : SIDEvents {
    data object ShowELK : ELKEvents
    data object HideELK : ELKEvents
    data object ErrorELK : ELKEvents
    data object ReloadELK : ELKEvents
    data class ClickELK(val ctaName: String?) : ELKEvents
    data class OpenWidgetELK(val widgetId: String, val screen: String) : ELKEvents
    /** A widget (by its name, else its type) was shown outside the main screen (`ShowWidgetTask`). */
    data class ShowWidgetELK(val widgetName: String) : ELKEvents
}
