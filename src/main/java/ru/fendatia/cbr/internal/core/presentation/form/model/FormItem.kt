package ru.fendatia.cbr.internal.core.presentation.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.fendatia.cbr.internal.core.data.model.remote.PhoneMask
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantField
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantOption

/**
 * One row of the SDK's forms (applicant data, questionnaire, address): the server's field that it
 * shows, where it sits (its form and section) and the condition under which it is shown; input rows
 * also carry their validation error.
 */
sealed class FormItem(
    /** The section that the row belongs to. */
    val sectionId: String?,
) : Parcelable {
    abstract val id: String?
    abstract val field: ApplicantField
    abstract val formId: String?
    abstract val condition: String?

    /** The server's field of the row, under the name that the view holders use. */
    fun applicantField(): ApplicantField = field

    val applicantField: ApplicantField get() = this.field

    fun field(): ApplicantField = field

    /** The row itself, under the name that the condition checks use. */
    val item: FormItem get() = this

    fun required(): Boolean = field.isRequired == true

    fun enabled(): Boolean = field.enabled != false

    /** The row's validation error; display-only rows have none. */
    fun error(): CharSequence? = when (this) {
        is TextAreaItem -> error
        is InputItem2 -> error
        is ChoiceItem -> error
        is DateItem -> error
        is TimeItem -> error
        is CountryFormItem -> error
        is SelectionItem -> error
        is InputItem -> error
        is RadioItem -> error
        is MultiselectFormItem -> error
        is FileFormItem -> error
        is FileListFormItem -> error
        else -> null
    }

    /** Whether a file is still on its way. */
    enum class ItemState { DEFAULT, LOADING }

    /** The kinds of row that the form adapter gives a view of their own. */
    interface TitleFormItem
    interface SubtitleFormItem
    interface DescriptionFormItem
    interface OptionsFormItem {
        fun options(): List<ApplicantOption>?
    }
    interface CalendarFormItem
    interface DateTimeFormItem
    interface BoolFormItem

    /** A multi-line text. */
    @Parcelize
    data class TextAreaItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
    ) : FormItem(section)

    /** A one-line text, typed through [mask] when there is one. */
    @Parcelize
    data class InputItem2(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
        val mask: String? = null,
    ) : FormItem(section)

    /** A yes/no choice. */
    @Parcelize
    data class ChoiceItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
    ) : FormItem(section), BoolFormItem

    /** A date. */
    @Parcelize
    data class DateItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
        /** Dates before today cannot be picked. */
        val startsFromToday: Boolean = false,
    ) : FormItem(section), CalendarFormItem

    /** A date and time. */
    @Parcelize
    data class TimeItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
    ) : FormItem(section), DateTimeFormItem

    /** A country, picked from [countries] (names by code). */
    @Parcelize
    data class CountryFormItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
        val countries: Map<String, String> = emptyMap(),
    ) : FormItem(section) {
        fun countryNames(): Map<String, String> = countries
    }

    /** One value from the field's options. */
    @Parcelize
    data class SelectionItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
    ) : FormItem(section)

    /** A phone number; its country code is kept in a companion value. */
    @Parcelize
    data class InputItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
        /** The countries the number may be from: names by code. */
        val countries: Map<String, String> = emptyMap(),
        /** The phone masks by country code. */
        val phoneMasks: Map<String, PhoneMask> = emptyMap(),
        /** The code of the country picked before the user picks one. */
        val defaultCountry: String? = null,
    ) : FormItem(section) {
        val isOptional: Boolean get() = !required()

        fun countries(): Map<String, String> = countries

        fun phoneMasks(): Map<String, PhoneMask> = phoneMasks

        fun defaultCountry(): String? = defaultCountry

        /** The number's hint, shown in the empty input. */
        fun phoneValue(): String? = field.hint
    }

    /** One value from the field's options, shown as radio buttons. */
    @Parcelize
    data class RadioItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
    ) : FormItem(section)

    /** Several values from the field's options. */
    @Parcelize
    data class MultiselectFormItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
    ) : FormItem(section)

    /** One attached file; [fileState] tells whether it is still loading. */
    @Parcelize
    data class FileFormItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
        val state: ItemState = ItemState.DEFAULT,
        val fileState: ItemState = ItemState.DEFAULT,
        /** The picked file's name and where it can be seen, once there is one. */
        val fileName: String? = null,
        val fileUrl: String? = null,
        val pickFileLabel: String? = null,
    ) : FormItem(section) {
        /** The state of the file itself (its upload). */
        val itemState: ItemState get() = fileState

        fun fileUrl(): String? = fileUrl

        fun selectedFile(): String? = fileName
    }

    /** Several attached files ([isMultiple]), each with its loading state. */
    @Parcelize
    data class FileListFormItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
        val error: CharSequence? = null,
        val isMultiple: Boolean = false,
        val state: ItemState = ItemState.DEFAULT,
        val itemStates: List<ItemState> = emptyList(),
        val pickFileLabel: String? = null,
        /** Where each attached file (by its value) can be seen. */
        val fileNames: Map<String, String>? = null,
    ) : FormItem(section) {
        fun pickFileLabel(): String? = pickFileLabel

        fun fileNames(): Map<String, String>? = fileNames

        fun state(): ItemState = state

        fun states(): List<ItemState> = itemStates
    }

    /** A line between rows. */
    @Parcelize
    data class DividerItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
    ) : FormItem(section)

    /** A text row, also used for the values kept beside a field (such as a phone's country code). */
    @Parcelize
    data class LabelItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
    ) : FormItem(section)

    /** Carries the [condition] under which the items of its section are shown. */
    @Parcelize
    data class ConditionalFormItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
    ) : FormItem(section)

    /** An informational text. */
    @Parcelize
    data class InfoItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
    ) : FormItem(section), DescriptionFormItem

    /** Empty space. */
    @Parcelize
    data class SpacerItem(
        override val id: String?,
        override val field: ApplicantField,
        override val formId: String? = null,
        val section: String? = null,
        override val condition: String? = null,
    ) : FormItem(section)
}

/** [item] with its validation error set, or cleared when [error] is null. */
fun withError(item: FormItem, error: CharSequence?): FormItem = FormItemFactory.withError(item, error)
