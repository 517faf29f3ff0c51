package ru.fendatia.cbr.internal.core.presentation.form

import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

/** The values that the user has entered in a form, by row. */
interface FormValueProvider {
    fun getValue(item: FormItem): String?
    fun getValues(item: FormItem): List<String>?
}
