/*
 * Helpers that look up form items across questionnaire pages by the id built from an item's form
 * id and field name, and that check whether a page has finished loading.
 */
package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

import ru.fendatia.cbr.internal.core.presentation.form.FieldId
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

/**
 * True for an empty page. File items must have both states DEFAULT, and file lists must have no
 * LOADING entry; other item kinds never block the result.
 */
internal fun FormCallback.Page.allItemsLoaded(): Boolean {
    return items.all { formItem ->
        when (formItem) {
            is FormItem.FileFormItem -> {
                formItem.state == FormItem.ItemState.DEFAULT && formItem.fileState == FormItem.ItemState.DEFAULT
            }
            is FormItem.FileListFormItem -> {
                !formItem.itemStates.any { it == FormItem.ItemState.LOADING } && formItem.state == FormItem.ItemState.DEFAULT
            }
            else -> true
        }
    }
}

/**
 * Searches pages in order and returns the first match lazily, or null when no item has that id.
 */
fun List<FormCallback.Page>.findFormItem(fieldId: FieldId): FormItem? {
    return this
        .asSequence()
        .flatMap { it.items.asSequence() }
        .find { it.fieldId() == fieldId }
}

fun FormItem.fieldId(): FieldId {
    // A null form id or field name becomes an empty string, so two such items get equal ids and
    // can match each other.
    return FieldId(formId ?: "", field.name ?: "")
}

/** The id of [item]'s row: its form and its field's name. */
fun fieldIdOf(item: FormItem): FieldId = item.fieldId()
