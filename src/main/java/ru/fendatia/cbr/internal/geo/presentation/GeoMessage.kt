/*
 * Defines the messages the geo step can emit as BaseViewModel.Message. Each one carries an
 * optional title, subtitle and two button labels, which the sealed base holds. Subtypes differ
 * only in what they add: a list of form items, an icon string, a hint, or an applicant result. A
 * consumer can switch over the subtypes exhaustively to pick a layout.
 */
package ru.fendatia.cbr.internal.geo.presentation

import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

/**
 * All four shared texts default to null, so a subtype can leave out any of them.
 */
internal sealed class GeoMessage(
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val primaryButton: CharSequence? = null,
    val secondaryButton: CharSequence? = null
) : BaseViewModel.Message {

    object BlankMessage : GeoMessage()

    /**
     * Passes nulls explicitly, which matches BlankMessage's defaults, so the two differ only by
     * type.
     */
    object DefaultMessage : GeoMessage(null, null, null, null)

    class FormContent(
        title: CharSequence?,
        subtitle: CharSequence?,
        val formItems: List<FormItem>,
        private val currentCountry: String?,
        private val appConfig: AppConfig,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?
    ) : GeoMessage(title, subtitle, primaryButton, secondaryButton)

    /**
     * Has the same fields as IconHintMessage, so only the subtype tells them apart.
     */
    class HintMessage(
        title: CharSequence?,
        subtitle: CharSequence?,
        val icon: String,
        val hint: CharSequence?,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?
    ) : GeoMessage(title, subtitle, primaryButton, secondaryButton)

    class IconHintMessage(
        title: CharSequence?,
        subtitle: CharSequence?,
        val icon: String,
        val hint: CharSequence?,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?
    ) : GeoMessage(title, subtitle, primaryButton, secondaryButton)

    class IconMessage(
        title: CharSequence?,
        subtitle: CharSequence?,
        val icon: String,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?
    ) : GeoMessage(title, subtitle, primaryButton, secondaryButton)

    class ResultMessage(
        title: CharSequence?,
        subtitle: CharSequence?,
        private val result: Applicant.Result?,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?
    ) : GeoMessage(title, subtitle, primaryButton, secondaryButton)
}
