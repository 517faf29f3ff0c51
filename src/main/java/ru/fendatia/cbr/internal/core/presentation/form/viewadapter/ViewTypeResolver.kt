/*
 * Maps each FormItem subtype to the int view type that FormAdapter uses to pick a holder and view.
 * The first matching is-check wins, so if one listed type extends another, the order of the checks
 * decides its view type.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal object ViewTypeResolver {

    /**
     * This accepts null because the adapter's getItem may return null; null, like any unlisted
     * type, resolves to 3.
     */
    fun getViewType(item: FormItem?): Int = resolveViewType(item)

    // View type ids as handled by FormAdapter.onCreateViewHolder; 3 falls back to a plain field
    private fun resolveViewType(item: FormItem?): Int = when (item) {
        is FormItem.ConditionalFormItem -> 4
        is FormItem.OptionsFormItem -> 5
        is FormItem.CalendarFormItem -> 6
        is FormItem.TitleFormItem -> 0
        is FormItem.SubtitleFormItem -> 1
        is FormItem.DescriptionFormItem -> 2
        is FormItem.TextAreaItem -> 7
        is FormItem.BoolFormItem -> 8
        is FormItem.DateTimeFormItem -> 9
        is FormItem.InputItem -> 10
        is FormItem.CountryFormItem -> 11
        is FormItem.RadioItem -> 12
        is FormItem.SelectionItem -> 13
        is FormItem.MultiselectFormItem -> 14
        is FormItem.FileFormItem -> 15
        is FormItem.FileListFormItem -> 16
        else -> 3
    }
}
