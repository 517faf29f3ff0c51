package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

suspend fun ElkViewModel.filterAndUpdate(
    f: HashMap<String?, Boolean>,
    b: HashMap<String?, Boolean>,
    m: HashMap<String?, ELKData>,
    p: Set<String>,
    chain: PartnerProperty,
) {
    val rootData = (visibilityState.value as ELKState).elkData
    val current = dividerState.value as ELKData

    // widgets without a key are looked up by their string form
    val key = current.buildWidgetKey()
    // The widget is looked up in m by its key, or by its string form when it has none; a miss
    // falls back to the current divider state.
    val self = m[key ?: current.toString()] ?: dividerState.value as ELKData

    val selfVisibleStrict = f[key ?: current.toString()]
    // A missing entry in b counts as explicitly hidden.
    val selfHiddenExplicitly = b[key ?: current.toString()] ?: true

    var result = if (!self.widgets.isNullOrEmpty()) {
        // drop children flagged in f unless b flags them as well; fill widgets always stay
        val filtered = self.widgets?.filter { child ->
            child.isFill || !((f[child.buildWidgetKey()] == true ||
                    f[child.toString()] == true) &&
                    b[child.buildWidgetKey()] != true &&
                    b[child.toString()] != true)
        }
        if (self.widgets != filtered) self.replaceWidgets(filtered) else self
    } else {
        self
    }

    // Children whose string form appears in p are removed after the flag filter; with an empty p
    // the result passes through unchanged.
    val cleaned = if (p.isNotEmpty() && !result.widgets.isNullOrEmpty()) {
        val filtered = result.widgets?.filterNot { child -> child.toString() in p }
        result.replaceWidgets(filtered)
    } else {
        result
    }

    result = ElkViewModel.removeEdgeSpacers(cleaned)

    // The wrapper is hidden only for an ElkDataModel that still has widgets and all of them are
    // hidden per b.
    val hideWrapper = self is ElkDataModel &&
            !result.widgets.isNullOrEmpty() &&
            areAllWidgetsHidden(result, b)

    // under an ElkDataModel root the visibility is recomputed from the filtered widget
    val visible = if (rootData is ElkDataModel) {
        selfVisibleStrict != null && !selfHiddenExplicitly && isWidgetVisible(result, f, b)
    } else {
        selfVisibleStrict
    }

    // Keyless, non-fill widgets are flagged in the store under their string form.
    if (self.buildWidgetKey() == null && !self.isFill) {
        (dependencies as ColorModeHolder).setFlag(self.toString(), true)
    }

    updateVisibility(selfHiddenExplicitly, visible, hideWrapper, chain, result)
}
