/*
 * Defines the states the applicant status view model can hold, each carrying title, subtitle,
 * footer, a document list and button text. Four variants fix different fields: an empty state with
 * nothing set, general content, an exit variant carrying a data map and an optional confirm
 * dialog, and a single-item variant wrapping one moderator item.
 */
package ru.fendatia.cbr.internal.presentation.screen.verification

import ru.fendatia.cbr.internal.core.presentation.base.StateBaseViewModel as BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ModeratorViewItem
import ru.fendatia.cbr.internal.core.presentation.base.adapter.ViewItem

/**
 * documents is a var, unlike the other fields, so a state's list can be replaced after the state
 * is built.
 */
sealed class ApplicantStatusState(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val footer: CharSequence?,
    var documents: List<ViewItem>,
    val buttonText: CharSequence?
) : BaseViewModel.ViewState {
    class Empty :
        ApplicantStatusState(
            title = null,
            subtitle = null,
            footer = null,
            emptyList(),
            buttonText = null
        )

    class Content(
        title: CharSequence?,
        subtitle: CharSequence?,
        footer: CharSequence?,
        documents: List<ViewItem>,
        buttonText: CharSequence?
    ) : ApplicantStatusState(title, subtitle, footer, documents, buttonText)

    class ExitContent(
        val content: Map<String, Any>,
        footer: CharSequence?,
        buttonText: CharSequence?,
        val exitConfirmation: ConfirmExitDialog?
    ) : ApplicantStatusState(
        title = null,
        subtitle = null,
        footer,
        listOf(),
        buttonText
    )

    /**
     * The one item becomes the whole document list, while title, subtitle and button text stay
     * null.
     */
    class SingleItemContent(viewItem: ModeratorViewItem, footer: CharSequence?) : ApplicantStatusState(
        title = null,
        subtitle = null,
        footer,
        listOf(viewItem),
        buttonText = null
    )

    companion object {
        /**
         * Returns a new Empty on each call, and Empty has no equals override, so two empty states
         * compare unequal.
         */
        fun empty(): ApplicantStatusState = Empty()
    }
}
