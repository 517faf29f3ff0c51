package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement

/**
 * Each report builds one event from the sign-in state's client id and channel (its auth app), the
 * partner name and a fresh log uid, read as ElkViewModel reads them for its hide events. A widget's
 * four analytics labels are WidgetEventData's tooltip, subtitle, footer and sortKey, in the order
 * the root's serializer names them: status (sent as the value), widget type, widget name, avatar.
 */
class ElkEventReporter(
    val eventSink: EventSender,
    val screenContext: AppStateHolder,
    val appContext: ContainerService,
    val widgetRegistry: WebAuthTag
    ) {

    /**
     * Send show popup event
     */
    fun reportShowEvent() {
        // A show event with no value, so only the context fields describe it.
        eventSink.sendEvent(
            PopupEvent(
                eventType = "Show",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId()
            )
        )
    }

    /**
     * Send (click) event
     */
    fun reportClickEvent(value: String) {
        // Same fields as the show event plus the caller's value.
        eventSink.sendEvent(
            PopupEvent(
                eventType = "Click",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId(),
                value = value
            )
        )
    }

    /**
     * Destination is fixed, and the offer supplies template id, side and platform.
     */
    fun reportWidgetShown(offer: ELKOfferMedium) {
        eventSink.sendEvent(
            OffersEvent(
                eventType = "Show",
                clientId = screenContext.clientId,
                logUid = UniqueIdGenerator.generateId(),
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                widgetType = "PersonalOfferTypeMedium",
                widgetName = offer.templateId,
                side = offer.side,
                value = offer.value
            )
        )
    }

    /**
     * Counts only the ELKHotKey entries, and the id string joins those same entries, so
     * count and ids agree.
     */
    fun reportWidgetsShown(ELKWidgetsMedium: List<ELKOfferMedium>) {
        val elkOfferMediums: List<ELKHotKey> = ELKWidgetsMedium.filterIsInstance<ELKHotKey>()
        // An empty list or one with no ELKHotKey entries sends nothing.
        if (elkOfferMediums.isNotEmpty()) {
            eventSink.sendEvent(
                HotKeyEvent(
                    eventType = "Show",
                    clientId = screenContext.clientId,
                    channel = screenContext.authApp(),
                    partnerName = appContext.partnerName,
                    logUid = UniqueIdGenerator.generateId(),
                    widgetCount = elkOfferMediums.size.toString(),
                    value = elkOfferMediums.joinToString()
                )
            )
        }
    }

    /**
     * widgetRegistry must be a ColorModeHolder; the lookup reads only the current value of
     * its root widgets.
     */
    fun reportWidgetPosition(widget: ELKHotKey) {

        // 1-based position of the widget inside the first element whose widgets contain it
        val position =
            (widgetRegistry as ColorModeHolder).rootUIComponentMap.value.values
                .firstOrNull { it.widgets?.contains(widget) == true }
                ?.widgets
                ?.indexOf(widget)
                ?.plus(1)

        // When no element holds the widget, position is null and is sent as the text "null";
        // otherwise it counts from one, so the third widget sends "3".
        eventSink.sendEvent(
            HotKeyEvent(
                eventType = "Click",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId(),
                widgetTitle = PayloadEncoder.encode(widget.click),
                widgetNumber = position.toString(),
                value = widget.title
            )
        )
    }

    /**
     * Send show elk page
     */
    fun showPage(pageType: String, widgetData: WidgetEventData?) = sendPageEvent(pageType, false, widgetData)

    /**
     * Send page show or error event
     */
    fun sendPageEvent(eventName: String, isError: Boolean, widgetData: WidgetEventData?) {
        // isError picks between "Error" and "Show"; a null widgetData leaves widget name, type and
        // avatar null.
        eventSink.sendEvent(
            UserInfoEvent(
                eventType = if (isError) "Error" else "Show",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId(),
                elementName = eventName,
                widgetName = widgetData?.footer,
                widgetType = widgetData?.subtitle,
                avatar = widgetData?.sortKey
            )
        )
    }

    /**
     * Send page click event
     */
    fun reportPageClick(pageType: String) {
        // Page clicks carry only the page type, with the widget fields left null.
        eventSink.sendEvent(
            UserInfoEvent(
                eventType = "Click",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId(),
                elementName = pageType,
                widgetName = null,
                widgetType = null,
                avatar = null
            )
        )
    }

    /**
     * Send slider section error event
     */
    fun reportWidgetError(section: ELKSliderSection) {
        // The section argument is not read, so every slider error looks the same.
        eventSink.sendEvent(
            OffersEvent(
                eventType = "Error",
                clientId = screenContext.clientId,
                logUid = UniqueIdGenerator.generateId(),
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                widgetType = "SliderSection",
            )
        )
    }

    /**
     * Send show widget event with custom name
     */
    fun reportWidgetEvent(pageType: String, widgetName: String?, widgetData: WidgetEventData?) =
        sendWidgetEvent(pageType, widgetName, false, widgetData)

    /**
     * Send widget show or error event
     */
    fun sendWidgetEvent(pageType: String, widgetName: String?, isError: Boolean, widgetData: WidgetEventData?) {
        // An explicit widgetName wins over widgetData's name; both null leaves widgetName null.
        eventSink.sendEvent(
            OffersEvent(
                eventType = if (isError) "Error" else "Show",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId(),
                widgetType = pageType,
                widgetName = widgetName ?: widgetData?.footer,
                value = widgetData?.tooltip
            )
        )
    }

    /**
     * Send click widget event
     */
    fun reportWidgetClick(offer: ELKOfferMedium) {
        // Same payload as reportWidgetShown with event "Click".
        eventSink.sendEvent(
            OffersEvent(
                eventType = "Click",
                clientId = screenContext.clientId,
                logUid = UniqueIdGenerator.generateId(),
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                widgetType = "PersonalOfferTypeMedium",
                widgetName = offer.templateId,
                side = offer.side,
                value = offer.value
            )
        )
    }

    /**
     * Root event with a fixed library version string that must be kept in step with the release by
     * hand.
     */
    fun reportElkEvent(widgetEventData: WidgetEventData?) {
        eventSink.sendEvent(
            RootShow(
                authType = "SID",
                typeFront = "app",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                sdkVersion = "android_1.8.13",
                logUid = UniqueIdGenerator.generateId(),
                widgetName = widgetEventData?.footer,
                widgetType = widgetEventData?.subtitle,
                eventCategory = "ELK"
            )
        )
    }

    /**
     * isPopup is written with toString, so null is sent as "null" in side.
     */
    fun reportClickValue(pageType: String, widgetName: String?, isPopup: Boolean?, widgetData: WidgetEventData?){
        eventSink.sendEvent(
            OffersEvent(
                eventType = "Click",
                clientId = screenContext.clientId,
                channel = screenContext.authApp(),
                partnerName = appContext.partnerName,
                logUid = UniqueIdGenerator.generateId(),
                widgetType = pageType,
                widgetName = widgetName ?: widgetData?.footer,
                value = widgetData?.tooltip,
                side = isPopup.toString()
            )
        )
    }

    /**
     * Show event for a custom element, described only by its type.
     */
    internal fun reportCustomElement(element: ELKCustomElement<*>) {
        eventSink.sendEvent(
            CustomElementELK(
                eventType = "Show",
                authType = "SID",
                typeFront = "app",
                clientId = screenContext.clientId,
                logUid = UniqueIdGenerator.generateId(),
                channel = screenContext.authApp(),
                sdkVersion = "android_1.8.13",
                partnerName = appContext.partnerName,
                eventCategory = "ELK",
                widgetType = element.type
            )
        )
    }

    /**
     * Click counterpart of reportCustomElement with identical fields.
     */
    internal fun reportCustomClick(element: ELKCustomElement<*>) {
        eventSink.sendEvent(
            CustomElementELK(
                eventType = "Click",
                authType = "SID",
                typeFront = "app",
                clientId = screenContext.clientId,
                logUid = UniqueIdGenerator.generateId(),
                channel = screenContext.authApp(),
                sdkVersion = "android_1.8.13",
                partnerName = appContext.partnerName,
                eventCategory = "ELK",
                widgetType = element.type
            )
        )
    }
}
