@file:JvmName("ElkEventTracker")

package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/*
 * A widget's show, click and error, each sent as the reporter's event for the widget's kind (as
 * `ElkViewModel`, `handleScreenEvent` and `ELKEventDispatcher` report them): an offer, a hot key and a
 * custom element have their own events, the user info widgets their page events, the root model
 * its root show, and any other widget a widget event under its type and name.
 */

fun ElkEventReporter.trackShow(data: ELKData) {
    when (data) {
        is ElkDataModel -> reportElkEvent(data as? WidgetEventData)
        is ELKOfferMedium -> reportWidgetShown(data)
        is ELKCustomElement<*> -> reportCustomElement(data)
        is ELKUserInfo, is ELKUserInfoMini -> showPage(data.type, data as? WidgetEventData)
        else -> reportWidgetEvent(data.type, data.widgetName, data as? WidgetEventData)
    }
}

fun ElkEventReporter.trackClick(data: ELKData, value: String, isAdaptive: Boolean?) {
    when (data) {
        is ELKOfferMedium -> reportWidgetClick(data)
        is ELKHotKey -> reportWidgetPosition(data)
        is ELKCustomElement<*> -> reportCustomClick(data)
        is ELKUserInfo, is ELKUserInfoMini -> reportPageClick(data.type)
        is ElkDataModel -> reportClickEvent(value)
        else -> reportClickValue(data.type, data.widgetName, isAdaptive, data as? WidgetEventData)
    }
}

fun ElkEventReporter.trackError(data: ELKData) {
    when (data) {
        is ELKSliderSection -> reportWidgetError(data)
        is ELKUserInfo, is ELKUserInfoMini -> sendPageEvent(data.type, true, data as? WidgetEventData)
        else -> sendWidgetEvent(data.type, data.widgetName, true, data as? WidgetEventData)
    }
}
