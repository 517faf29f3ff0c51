package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKCustomElement

/**
 * Each report builds one event from the shared client id, channel, platform version and session
 * id; screenContext must be a ResolutionResult and appContext a ContainerServiceImpl, or every
 * call throws ClassCastException.
 */
class ElkEventReporter(
    private val eventSink: EventSink,
    private val screenContext: AppStateHolder,
    private val appContext: ContainerService,
    private val widgetRegistry: ColorModeHolder
    ) {

    /**
     * Send show popup event
     */
    fun reportShowEvent() {
        // A show event with no value, so only the context fields describe it.
        eventSink.sendEvent(
            PopupEvent(
                event = "Show",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId()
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
                event = "Click",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                eventValue = value
            )
        )
    }

    /**
     * Destination is fixed, and the offer supplies template id, side and platform.
     */
    fun reportWidgetShown(offer: ELKOfferMedium) {
        eventSink.sendEvent(
            PersonalOfferEvent(
                event = "Show",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                destination = "PersonalOfferTypeMedium",
                templateId = offer.templateId,
                side = offer.side,
                platform = offer.value
            )
        )
    }

    /**
     * Counts only the ElkWidgetNode entries, but the id string joins every item in the list, so
     * count and ids can disagree.
     */
    fun reportWidgetsShown(ELKWidgetsMedium: List<ELKOfferMedium>) {
        val elkOfferMediums: List<ElkWidgetNode> = ELKWidgetsMedium.filterIsInstance<ElkWidgetNode>()
        // An empty list or one with no ElkWidgetNode entries sends nothing.
        if (elkOfferMediums.isNotEmpty()) {
            eventSink.sendEvent(
                HotKeyEvent(
                    event = "Show",
                    clientId = (screenContext as ResolutionResult).resolvedClientId,
                    channel = (appContext as ContainerServiceImpl).appChannel,
                    platformVersion = DeviceInfo.getPlatformVersion(),
                    sessionId = (screenContext as ResolutionResult).getSessionId(),
                    offerCount = elkOfferMediums.size.toString(),
                    offerMediumId = ELKWidgetsMedium.joinToString()
                )
            )
        }
    }

    /**
     * widgetRegistry must be a ColorModeHolderImpl; the lookup reads only the current value of
     * elements.
     */
    fun reportWidgetPosition(widget: ElkWidgetNode) {

        // 1-based position of the widget inside the first element whose widgets contain it
        val position =
            (widgetRegistry as ColorModeHolderImpl).elements.value.values
                .firstOrNull { it.widgets?.contains(widget) == true }
                ?.widgets
                ?.indexOf(widget)
                ?.plus(1)

        // When no element holds the widget, position is null and is sent as the text "null";
        // otherwise it counts from one, so the third widget sends "3".
        eventSink.sendEvent(
            HotKeyEvent(
                event = "Click",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                widgetPayload = PayloadEncoder.encode(widget.payload),
                widgetPosition = position.toString(),
                eventValue = widget.value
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
        // isError picks between "Error" and "Show"; a null widgetData leaves widget id, value and
        // destination null.
        eventSink.sendEvent(
            PayloadVariantK(
                event = if (isError) "Error" else "Show",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                popupId = eventName,
                widgetId = widgetData?.widgetName,
                eventValue = widgetData?.widgetType,
                destination = widgetData?.widgetDestination
            )
        )
    }

    /**
     * Send page click event
     */
    fun reportPageClick(pageType: String) {
        // Page clicks carry only the page type, with the widget fields left null.
        eventSink.sendEvent(
            PayloadVariantK(
                event = "Click",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                popupId = pageType,
                widgetId = null,
                eventValue = null,
                destination = null
            )
        )
    }

    /**
     * Send slider section error event
     */
    fun reportWidgetError(section: ELKSliderSection) {
        // The section argument is not read, so every slider error looks the same.
        eventSink.sendEvent(
            PersonalOfferEvent(
                event = "Error",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                destination = "SliderSection",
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
        // An explicit widgetName wins over widgetData's name; both null leaves offerMediumId null.
        eventSink.sendEvent(
            OffersEvent(
                event = if (isError) "Error" else "Show",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                destination = pageType,
                offerMediumId = widgetName ?: widgetData?.widgetName,
                eventValue = widgetData?.widgetType,
                promoId = widgetData?.widgetValue
            )
        )
    }

    /**
     * Send click widget event
     */
    fun reportWidgetClick(offer: ELKOfferMedium) {
        // Same payload as reportWidgetShown with event "Click".
        eventSink.sendEvent(
            PersonalOfferEvent(
                event = "Click",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                destination = "PersonalOfferTypeMedium",
                templateId = offer.templateId,
                side = offer.side,
                platform = offer.value
            )
        )
    }

    /**
     * Root event with a fixed library version string that must be kept in step with the release by
     * hand.
     */
    fun reportElkEvent(widgetEventData: WidgetEventData?) {
        eventSink.sendEvent(
            RootShowEvent(
                instanceType = "SID",
                initMethod = "app",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                libraryVersion = "android_1.8.13",
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                instanceTitle = widgetEventData?.widgetName,
                instanceDescr = widgetEventData?.widgetType,
                eventValue = "ELK"
            )
        )
    }

    /**
     * isPopup is written with toString, so null is sent as "null" in side.
     */
    fun reportClickValue(pageType: String, widgetName: String?, isPopup: Boolean?, widgetData: WidgetEventData?){
        eventSink.sendEvent(
            OffersEvent(
                event = "Click",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                channel = (appContext as ContainerServiceImpl).appChannel,
                platformVersion = DeviceInfo.getPlatformVersion(),
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                destination = pageType,
                offerMediumId = widgetName ?: widgetData?.widgetName,
                eventValue = widgetData?.widgetType,
                promoId = widgetData?.widgetValue,
                side = isPopup.toString()
            )
        )
    }

    /**
     * Show event for a custom element, described only by its type.
     */
    fun reportCustomElement(element: ELKCustomElement) {
        eventSink.sendEvent(
            CustomElementElk(
                event = "Show",
                instanceType = "SID",
                initMethod = "app",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                channel = (appContext as ContainerServiceImpl).appChannel,
                libraryVersion = "android_1.8.13",
                platformVersion = DeviceInfo.getPlatformVersion(),
                instanceTitle = "ELK",
                instanceDescr = element.type
            )
        )
    }

    /**
     * Click counterpart of reportCustomElement with identical fields.
     */
    fun reportCustomClick(element: ELKCustomElement) {
        eventSink.sendEvent(
            CustomElementElk(
                event = "Click",
                instanceType = "SID",
                initMethod = "app",
                clientId = (screenContext as ResolutionResult).resolvedClientId,
                sessionId = (screenContext as ResolutionResult).getSessionId(),
                channel = (appContext as ContainerServiceImpl).appChannel,
                libraryVersion = "android_1.8.13",
                platformVersion = DeviceInfo.getPlatformVersion(),
                instanceTitle = "ELK",
                instanceDescr = element.type
            )
        )
    }
}
