/*
 * Routes screen events from the ELK view model to tracking, navigation and hide or reset handling.
 * handleScreenEvent switches on the event's type. Dismisses and session starts are guarded by
 * flags on the view model or host so that they fire once. A click picks one target in priority
 * order (native URL, SSO link, deeplink, browser URL, callback, encoded payload), then posts a
 * label and tracks the click. Data events send an analytics event chosen by root screen type, then
 * either hide the data or reset the controller, and several event types are ignored.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.global.models.LinkInformation

/**
 * Each branch handles its event completely. Click handling may return early once a target has been
 * tracked.
 */
suspend fun handleScreenEvent(event: ScreenEvent, viewModel: ElkViewModel) {
    when (event) {
        is DismissAction -> {
            val elkData = event.elkData

            // The flag is set before the coroutine is launched. A second DismissAction on the same
            // view model therefore sees true and does not start another trackDataCollect.
            if (!viewModel.isDismissed) {
                viewModel.isDismissed = true
                // Running in viewModelScope ties the collection to the view model's lifetime, so
                // it is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.elkController.trackDataCollect(elkData)
                }
            }

        }
        is AnyClickData -> {
            val elkData = event.elkData
            val activity = event.activity
            val click = event.click

            // Flow tracking runs for every ELKOfferMedium click before any branch is chosen,
            // including the blank-SSO early return below.
            if (elkData is ELKOfferMedium) {
                viewModel.elkController.trackClickFlow(elkData)
            }

            val clickInteractor = viewModel.elkHost
            // isAdaptive stays null when click is null. It is passed through unchanged to every
            // trackClick below except the blank-SSO case.
            val isAdaptive = click?.isAdaptive
            val nativeUrl = click?.nativeUrl?.takeIf { it.isNotBlank() }
            val deeplinkUrl = click?.deeplinkUrl?.takeIf { it.isNotBlank() }
            val browserUrl = click?.browserUrl?.takeIf { it.isNotBlank() }
            val callback = click?.callback?.takeIf { it.isNotBlank() }
            val sso = click?.sso

            // A blank SSO link only tracks the encoded click payload, without the adaptive flag
            if (sso?.webLink?.isBlank() == true) {

                (clickInteractor.client as ResolvedDependency2).postLabel(
                    elkData.widgetName ?: elkData.type
                )
                clickInteractor.connection.trackClick(
                    elkData,
                    PayloadEncoder.encode(click),
                    isAdaptive = null
                )

                // Returning here also skips the native URL, so a blank SSO link suppresses every
                // later branch even when nativeUrl is set.
                return
            }

            // The branches are exclusive and checked in priority order. A native URL wins even
            // when SSO, deeplink or browser links are also present.
            if (nativeUrl != null) {
                AppState.handleNativeUrl(
                    activity,
                    elkData,
                    nativeUrl
                )
                (clickInteractor.client as ResolvedDependency2).postLabel(
                    elkData.widgetName ?: elkData.type
                )

                clickInteractor.connection.trackClick(
                    elkData,
                    nativeUrl,
                    isAdaptive = isAdaptive
                )
            } else if (sso != null) {
                // A null webLink ends handling without posting a label or tracking the click.
                val link = sso.webLink ?: return
                val openIn = sso.openIn

                // Any exception while building LinkInformation makes linkInfo null. The let below
                // then skips opening, labelling and tracking alike.
                val linkInfo = kotlin.runCatching {
                    LinkInformation(
                        link,
                        sso.clientId,
                        runCatching {
                            // An unparsable partner colour becomes a null colour instead of
                            // failing the whole link, because the inner runCatching swallows the
                            // parse exception.
                            sso.partnerColor?.let {
                                Color.parseColor(
                                    it
                                )
                            }
                        }.getOrNull(),
                        sso.openIn
                    )
                }.getOrNull()

                linkInfo?.let { linkInformation ->
                    if (elkData.isLiteELK && openIn == "webview") {

                        AppState.triggerAuthLoad(linkInformation)
                        AppState.postAuthEvent(AuthEvents.ReLoginIsLite)
                    } else {

                        LinkOpener.open(
                            activity,
                            linkInformation,
                            ConsentCallback.DEFAULT
                        )
                    }

                    (clickInteractor.client as ResolvedDependency2).postLabel(
                        elkData.widgetName ?: elkData.type
                    )

                    // The tracked target is the SSO web link itself, not the resolved
                    // LinkInformation.
                    clickInteractor.connection.trackClick(
                        elkData,
                        sso.webLink ?: "",
                        isAdaptive = isAdaptive
                    )
                }
            } else {
                if (deeplinkUrl != null) {
                    // A failure to start the activity, for example when no app handles the URI, is
                    // only logged and falls through to the browser check. On success, the code
                    // labels, tracks and returns.
                    Result.runCatching {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }.onFailure {
                        Log.e("ClickInteractor", it.message.toString())
                    }.onSuccess {

                        (clickInteractor.client as ResolvedDependency2).postLabel(
                            elkData.widgetName ?: elkData.type
                        )

                        clickInteractor.connection.trackClick(
                            elkData,
                            deeplinkUrl,
                            isAdaptive = isAdaptive
                        )
                        return
                    }
                }

                // A deeplink that failed to open falls through to the browser link
                if (browserUrl != null && !browserUrl.isBlank() && URLUtil.isValidUrl(browserUrl) && UrlPolicy.check(browserUrl)) {
                    // Unlike the deeplink branch, the label and click are tracked even when
                    // starting the browser activity fails. This is because they follow the
                    // runCatching instead of sitting in onSuccess.
                    Result.runCatching {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }.onFailure {
                        Log.e(
                            "ClickInteractor",
                            it.message.toString()
                        )
                    }

                    (clickInteractor.client as ResolvedDependency2).postLabel(
                        elkData.widgetName ?: elkData.type
                    )
                    clickInteractor.connection.trackClick(
                        elkData,
                        browserUrl,
                        isAdaptive = isAdaptive
                    )
                } else if (callback != null) {

                    // The open event's widget id falls back to an empty string, while the click label
                    // below falls back to elkData.type.
                    (clickInteractor.client as ResolvedDependency2).emitOpenWidgetEvent(elkData.widgetName ?: "", callback)

                    clickInteractor.client.postLabel(
                        elkData.widgetName ?: elkData.type
                    )
                    // For a callback, the callback string itself is tracked as the click target.
                    clickInteractor.connection.trackClick(
                        elkData,
                        callback,
                        isAdaptive = isAdaptive
                    )
                } else {

                    (clickInteractor.client as ResolvedDependency2).postLabel(
                        elkData.widgetName ?: elkData.type
                    )
                    // With no usable target, the encoded click payload is tracked in place of a
                    // URL.
                    clickInteractor.connection.trackClick(
                        elkData,
                        PayloadEncoder.encode(click),
                        isAdaptive = isAdaptive
                    )
                }
            }
        }
        is ShowErrorEvent -> {
        }
        is ElkDataEvent -> {
            val elkData = event.elkData

            val reloadInvoker = viewModel.elkHost
            // Only ElkDataModel data sends an analytics event or a reload. Any other data goes
            // straight to the hide or reset step below.
            if (elkData is ElkDataModel) {
                val tracker = reloadInvoker.connection
                // MAIN_SCREEN (like NATIVE and OTHER_CONTAINER) sends no click event here. It triggers a reload request below
                // instead.
                when (elkData.rootType) {
                    ScreenType.ERROR_SCREEN -> {
                        // errorType is null when the auth state's error has no elkErrorType, and
                        // the event is still sent with that null.
                        val errorMessage =
                            tracker.widgetRegistry.authState().error.elkErrorType?.named
                        // Every event sent here gets its own logUid from
                        // UniqueIdGenerator.generateId(), so two clicks never share an id.
                        tracker.eventSink.sendEvent(
                            ErrorEvent(
                                eventType = "Click",
                                errorType = errorMessage,
                                clientId = tracker.screenContext.clientId,
                                partnerName = tracker.appContext.partnerName,
                                logUid = UniqueIdGenerator.generateId(),
                                channel = tracker.screenContext.authApp()
                            )
                        )
                    }
                    ScreenType.ELK_SCREEN -> {
                        tracker.eventSink.sendEvent(
                            AdaptiveEvent(
                                eventType = "Click",
                                clientId = tracker.screenContext.clientId,
                                partnerName = tracker.appContext.partnerName,
                                logUid = UniqueIdGenerator.generateId(),
                                channel = tracker.screenContext.authApp()
                            )
                        )
                    }
                    ScreenType.MAIN_SCREEN, ScreenType.NATIVE, ScreenType.OTHER_CONTAINER -> {}
                }

                // A main-screen root posts the reload event on the SDK's event bus.
                if (elkData.rootType == ScreenType.MAIN_SCREEN) {
                    reloadInvoker.client.postEvent(ELKEvents.ReloadELK)
                }
            }

            // This step runs for every ElkDataEvent, whatever the data type. Unfilled data goes to
            // the hide handler with onHideData as its callback, while filled data resets the
            // controller instead.
            if (!elkData.isFill) {

                viewModel.elkController.hideHandler.handleHide(
                    elkData,
                    viewModel.elkController::onHideData
                )
            } else {
                viewModel.elkController.reset()
            }
        }
        is DataShow -> {

        }
        is HideScreen -> {
        }
        is SessionStartEvent -> {
            // The session start event is sent only once
            val oldReloadInvoker = viewModel.elkHost
            // connected is set to true before sending, so later SessionStartEvents on the same
            // host send nothing.
            if (!oldReloadInvoker.connected) {
                oldReloadInvoker.connected = true
                val tracker = oldReloadInvoker.connection
                tracker.eventSink.sendEvent(
                    AdaptiveEvent(
                        authType = "SID",
                        typeFront = "app",
                        clientId = tracker.screenContext.clientId,
                        partnerName = tracker.appContext.partnerName,
                        logUid = UniqueIdGenerator.generateId(),
                        sdkVersion = "android_1.8.13",
                        channel = tracker.screenContext.authApp(),
                        eventCategory = "ELK"
                    )
                )
            }
        }
        is HideDelayData -> {
            val elkData = event.elkData
            val hideDelay = event.delayMs

            // Only ELKOfferMedium is delayed. Other data types ignore the hide delay.
            if (elkData is ELKOfferMedium) {
                // The data and delay are handed to delayHandler unchanged. This branch hides
                // nothing itself, and for other data types the event has no effect.
                viewModel.elkController.delayHandler.dispatchWithDelay(
                    elkData,
                    hideDelay
                )
            }
        }
    }
}
