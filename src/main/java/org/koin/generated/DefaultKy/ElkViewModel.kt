/*
 * Holds the visibility state of one ELK widget tree. It turns show, hide and error notifications
 * into analytics and host-client events, and flags keep each kind from being reported repeatedly.
 * Every state change goes through updateVisibility. That method merges the non-null arguments into
 * the current ELKState under a mutex, emits the result and replaces any pending delayed
 * ElkDataUpdateTask. The filterAndUpdate extension reads the widget held in dividerState, filters
 * its children with the supplied lookup maps, strips spacers through removeEdgeSpacers and feeds
 * the outcome back into updateVisibility. areAllWidgetsHidden and isWidgetVisible walk section
 * trees recursively, falling back to rootUIComponentMap when a section carries no inline widgets.
 */
package org.koin.generated.DefaultKy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

class ElkViewModel(
    val dependencies: @JvmSuppressWildcards WebAuthTag,
    val elkController: @JvmSuppressWildcards ServiceB,
    private val configStore: @JvmSuppressWildcards ScreenParams,
    val elkHost: @JvmSuppressWildcards ServiceD,
    private val scope: @JvmSuppressWildcards ContainerDependency
) : ViewModel() {
    @JvmField var showHandled = false
    @JvmField var errorHandled = false
    /**
     * Unlike the show and error flags, nothing in this class clears it, so a hide is reported at
     * most once per view model.
     */
    private var hideHandled = false

    /**
     * Keeps the latest scheduled ElkDataUpdateTask so the next updateVisibility can cancel it
     * before launching its own.
     */
    private var pendingJob: Job? = null
    var isDismissed = false

    /**
     * The widget that filterAndUpdate reads and filters; it starts out as an ELKSpacer.
     */
    val dividerState = MutableStateFlow(ELKSpacer())

    private val visibilityFlow = MutableStateFlow(ELKState.DEFAULT)
    /**
     * The same flow object as visibilityFlow, exposed under a public name.
     */
    val visibilityState: MutableStateFlow<ELKState> = visibilityFlow
    /**
     * Serialises updateVisibility, so two concurrent merges cannot both read the same old state
     * and lose each other's fields.
     */
    private val updateMutex = Mutex()

    init {
        // Each refresh pulse of the UI storage (`SdkElements.refreshWidgets`) lets show and error be handled again.
        viewModelScope.launch { FlowCollectorCoroutine1(this@ElkViewModel) }
    }


    /**
     * Returns at once; handleScreenEvent runs later on scope.primary.
     */
    fun dispatchElkEvent(event: ScreenEvent) {
        scope.primary.launch {
            handleScreenEvent(event, this@ElkViewModel)
        }
    }

    fun handleShowEvent(newWidget: ELKData) {
        // A show that was already handled is still processed again while the current state is
        // loading.
        if (showHandled && !visibilityState.value.isLoading) return
        showHandled = true
        // Offer widgets also start DataSyncCoroutine on the controller's secondary scope,
        // alongside the tracking below.
        if (newWidget is ELKOfferMedium) {
            elkController.containerDependency.secondary.launch {
                DataSyncCoroutine(elkController, newWidget)
            }
        }
        elkHost.connection.trackShow(newWidget)
        // A main-screen root model posts ShowELK directly. Every other widget launches
        // ShowWidgetTask with its widgetName, or its type when the name is null, and the client
        // must then be a ResolvedDependency2 or the cast throws ClassCastException.
        when {
            newWidget is ElkDataModel && newWidget.rootType == ScreenType.MAIN_SCREEN -> {
                elkHost.client.postEvent(ELKEvents.ShowELK)
            }
            else -> {
                (elkHost.client as ResolvedDependency2).eventBus.secondary.launch {
                    ShowWidgetTask(
                        elkHost.client,
                        newWidget.widgetName ?: newWidget.type
                    )
                }
            }
        }
    }

    fun handleHideEvent(newWidget: ELKData) {
        if (hideHandled) return
        // Non-model widgets leave hideHandled false, so a later model can still report the hide.
        if (newWidget is ElkDataModel) {
            val isError = visibilityState.value.isError
            with(elkHost) {
                with(connection) {
                    // MAIN_SCREEN sends ErrorEvent carrying the current auth error type. NATIVE
                    // sends PopupEvent, or PopupErrorEvent when the state is in error. Any other
                    // root type sends nothing but is still marked handled.
                    val parentContext = newWidget.rootType
                    if (parentContext == ScreenType.MAIN_SCREEN) {
                        eventSink.sendEvent(
                            ErrorEvent(
                                eventType = "Hide",
                                errorType = widgetRegistry.authState().error.elkErrorType?.named,
                                clientId = screenContext.clientId,
                                partnerName = appContext.partnerName,
                                logUid = UniqueIdGenerator.generateId(),
                                channel = screenContext.authApp()
                            )
                        )
                    } else if (parentContext == ScreenType.NATIVE && !isError) {
                        eventSink.sendEvent(
                            PopupEvent(
                                eventType = "Hide",
                                clientId = screenContext.clientId,
                                partnerName = appContext.partnerName,
                                logUid = UniqueIdGenerator.generateId(),
                                channel = screenContext.authApp(),
                                sdkVersion = null
                            )
                        )
                    } else if (parentContext == ScreenType.NATIVE && isError) {
                        eventSink.sendEvent(
                            PopupErrorEvent(
                                eventType = "Hide",
                                clientId = screenContext.clientId,
                                partnerName = appContext.partnerName,
                                logUid = UniqueIdGenerator.generateId(),
                                channel = screenContext.authApp()
                            )
                        )
                    }
                }
                // HideELK goes to the host client only for main-screen roots, after the analytics
                // event.
                if (newWidget.rootType == ScreenType.MAIN_SCREEN) {
                    client.postEvent(ELKEvents.HideELK)
                }
            }
            hideHandled = true
        }
    }

    fun handleErrorEvent(newWidget: ELKData) {
        if (errorHandled) return
        with(elkHost) {
            // Every widget type is tracked, but only a main-screen ElkDataModel also posts
            // ErrorELK.
            connection.trackError(newWidget)
            if (newWidget is ElkDataModel && newWidget.rootType == ScreenType.MAIN_SCREEN) {
                client.postEvent(ELKEvents.ErrorELK)
            }
            errorHandled = true
        }
    }

    suspend fun updateVisibility(
        isLoading: Boolean?,
        isError: Boolean?,
        isAnyChildWasLoaded: Boolean?,
        property: PartnerProperty?,
        elkData: ELKData?
    ) {
        updateMutex.withLock {
            // A null argument keeps the current field. For example, updateVisibility(false, null,
            // null, null, null) on a loading state changes only isLoading.
            val newState = visibilityState.value.run {
                ELKState(
                    isLoading = isLoading ?: this.isLoading,
                    isError = isError ?: this.isError,
                    isAnyChildWasLoaded = isAnyChildWasLoaded ?: this.isAnyChildWasLoaded,
                    property = property ?: this.property,
                    elkData = elkData ?: this.elkData
                )
            }

            visibilityFlow.emit(newState)

            // Cancelling the previous job leaves only the task built for the newest state
            // scheduled, each created with a 50 ms delayMs.
            pendingJob?.cancel()
            pendingJob = scope.secondary.launch {
                ElkDataUpdateTask(
                    delayMs = 50L,
                    state = newState,
                    updater = this@ElkViewModel
                )
            }
        }
    }

    fun areAllWidgetsHidden(
        widget: ELKData,
        isHiddenMap: HashMap<String?, Boolean>
    ): Boolean {

        // A section counts as hidden when every child is hidden. A null child list gives false,
        // while an empty list gives true because all() holds vacuously.
        return when (widget) {
            is ElkDataModel, is ELKNoScrollSection,
            is ELKListSection, is ELKScrollSection,
            is ELKTableSection, is ELKSliderSection -> {
                // Inline widgets win; otherwise the children come from rootUIComponentMap under
                // the section's key.
                val children = widget.widgets
                    ?: (dependencies.rootUIComponentMap.value[widget.buildWidgetKey()])?.widgets
                children?.all { areAllWidgetsHidden(it, isHiddenMap) } ?: false
            }

            is ElkHotKey, is HotKeyPrimeElk, is InfoCardData, is InfoCardLongData, is WidgetParams,
            is PhoneBlockElement, is ELKSpacer, is ELKUserInfo, is ELKUserInfoMini, is ELKOfferMedium,
            is ELKChip, is ELKTextInfo, -> {
                if (widget is ELKTextInfo && widget is ELKCustomElement<*>) throw NoWhenBranchMatchedException()
                // Without a key the answer falls back to isFill; with a key, only an explicit
                // false in the map counts as hidden, and a missing key does not.
                val key = widget.buildWidgetKey() ?: return widget.isFill
                isHiddenMap[key] == false
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * ElkDataModel keys join load and versionPart, so two models with the same load but different
     * version parts get different keys.
     */
    fun ELKData.buildWidgetKey(): String? {
        return if (this is ElkDataModel) {
            this.load + this.versionPart
        } else {
            this.load
        }
    }

    fun isWidgetVisible(
        widget: ELKData,
        isHiddenMap: HashMap<String?, Boolean>,
        renderedElkList: HashMap<String?, Boolean>
    ): Boolean {
        return when {
            // A root model that was never rendered is invisible, whatever its children say.
            widget is ElkDataModel && !renderedElkList.containsKey(widget.buildWidgetKey()) -> false

            // A leaf is looked up both by its key and by its toString(); a match in either makes
            // it visible unless it isFill.
            widget !is ElkDataModel &&
                (isHiddenMap[widget.buildWidgetKey()] == true || isHiddenMap[widget.toString()] == true) -> {
                (isHiddenMap[widget.buildWidgetKey()] == true || isHiddenMap[widget.toString()] == true) &&
                    !widget.isFill
            }

            else -> {
                // Spacers are ignored, so a section holding only spacers is visible, while a
                // widget with no child list is not.
                val children = widget.widgets
                    ?: (dependencies.rootUIComponentMap.value[widget.buildWidgetKey()])?.widgets

                children?.filter {
                    it !is ELKSpacer
                }?.all { isWidgetVisible(it, isHiddenMap, renderedElkList) } ?: false
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        // Drops leading, trailing and directly repeated spacers, repeating until none are left.
        @JvmStatic
        fun removeEdgeSpacers(data: ELKData): ELKData {
            // Null or empty widget lists are returned as they are.
            data.widgets?.takeIf { it.isNotEmpty() } ?: return data

            val mutableWidgets = data.widgets?.toMutableList()
            val originalSize = mutableWidgets?.size ?: 0
            val spacerIndicesToRemove = LinkedHashSet<Int>()
            // Starting at MIN_VALUE means index - 1 cannot match before a spacer has been seen.
            // Example: [S, A, S, S, B, S] marks 0 (first), 3 (repeats 2) and 5 (last), leaving [A,
            // S, B].
            var lastSpacerIndex = Int.MIN_VALUE
            mutableWidgets?.forEachIndexed { index, widget ->
                if (index == 0 && widget is ELKSpacer) {
                    spacerIndicesToRemove.add(index)
                    lastSpacerIndex = 0
                } else if (originalSize - 1 == index && widget is ELKSpacer) {
                    spacerIndicesToRemove.add(index)
                } else if (index != 0 && widget is ELKSpacer) {
                    if (index - 1 == lastSpacerIndex) {
                        spacerIndicesToRemove.add(index)
                    }
                    lastSpacerIndex = index
                }
            }

            if (spacerIndicesToRemove.isEmpty()) return data
            // Removing from the highest index down keeps the lower indices valid.
            spacerIndicesToRemove.sortedDescending().forEach { mutableWidgets?.removeAt(it) }
            // Repeats until a pass marks nothing; a list emptied entirely stops at the first
            // check.
            return removeEdgeSpacers(data.replaceWidgets(mutableWidgets?.toList()))
        }
    }
}

suspend fun ElkViewModel.filterAndUpdate(
    f: HashMap<String?, Boolean>,
    b: HashMap<String?, Boolean>,
    m: HashMap<String?, ELKData>,
    p: Set<String>,
    chain: PartnerProperty,
) {
    val rootData = visibilityState.value.elkData
    val current = dividerState.value as ELKData

    // widgets without a key are looked up by their string form
    val key = current.buildWidgetKey()
    // Without a key, the string form serves as the lookup key for m, f and b; if m has no entry,
    // the divider widget itself is used.
    val self = m[key ?: current.toString()] ?: dividerState.value as ELKData

    val selfVisibleStrict = f[key ?: current.toString()]
    // A widget absent from b counts as hidden.
    val selfHiddenExplicitly = b[key ?: current.toString()] ?: true

    // A child is dropped only when f marks it true and b marks it true under neither its key nor
    // its string form. Fill widgets stay in all cases.
    var result = if (!self.widgets.isNullOrEmpty()) {
        // drop children flagged in f unless b flags them as well; fill widgets always stay
        val filtered = self.widgets?.filter { child ->
            child.isFill || !((f[child.buildWidgetKey()] == true ||
                    f[child.toString()] == true) &&
                    b[child.buildWidgetKey()] != true &&
                    b[child.toString()] != true)
        }
        // Replaces only when filtering changed the list, otherwise self is kept unchanged.
        if (self.widgets != filtered) self.replaceWidgets(filtered) else self
    } else {
        self
    }

    val cleaned = if (p.isNotEmpty() && !result.widgets.isNullOrEmpty()) {
        // Children whose string form is in p are removed.
        val filtered = result.widgets?.filterNot { child -> child.toString() in p }
        result.replaceWidgets(filtered)
    } else {
        result
    }

    result = ElkViewModel.removeEdgeSpacers(cleaned)

    // Set only for a model root whose remaining widgets are all hidden according to b.
    val hideWrapper = self is ElkDataModel &&
            !result.widgets.isNullOrEmpty() &&
            areAllWidgetsHidden(result, b)

    // under an ElkDataModel root the visibility is recomputed from the filtered widget
    val visible = if (rootData is ElkDataModel) {
        // Needs an entry in f, an explicit false in b and a visible filtered tree.
        selfVisibleStrict != null && !selfHiddenExplicitly && isWidgetVisible(result, f, b)
    } else {
        selfVisibleStrict
    }

    // Keyless non-fill widgets get their string form flagged, and dependencies must be a
    // ColorModeHolder for this cast.
    if (self.buildWidgetKey() == null && !self.isFill) {
        (dependencies as ColorModeHolder).setFlag(self.toString(), true)
    }

    // By position, selfHiddenExplicitly goes into isLoading, visible into isError and hideWrapper
    // into isAnyChildWasLoaded.
    updateVisibility(selfHiddenExplicitly, visible, hideWrapper, chain, result)
}
