/*
 * Wraps a FormCallback through Kotlin delegation and adds a muted switch. Each of the eight
 * overridden events is forwarded only while muted is false. Any FormCallback member not overridden
 * here goes straight to the delegate, with no muting.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

internal class CallbackHolder(val delegate: FormCallback) : FormCallback by delegate {

    /**
     * Starts false. Events raised while it is true are dropped, not queued, so nothing is replayed
     * after unmuting.
     */
    var muted: Boolean = false

    override fun onItemTapped(item: FormItem) {
        if (!muted) {
            delegate.onItemTapped(item)
        }
    }

    override fun onItemLinkOpened(item: FormItem, url: String) {
        if (!muted) {
            delegate.onItemLinkOpened(item, url)
        }
    }

    override fun onTextEntered(item: FormItem) {
        if (!muted) {
            delegate.onTextEntered(item)
        }
    }

    override fun onValueChanged(field: FormItem, value: String?) {
        if (!muted) {
            delegate.onValueChanged(field, value)
        }
    }

    override fun onFileDeleted(item: FormItem, fileId: String) {
        if (!muted) {
            delegate.onFileDeleted(item, fileId)
        }
    }

    override fun onValidationChanged(field: FormItem, isValid: Boolean, isBlank: Boolean) {
        if (!muted) {
            delegate.onValidationChanged(field, isValid, isBlank)
        }
    }

    override fun onValuesChanged(field: FormItem, values: List<String>?) {
        if (!muted) {
            delegate.onValuesChanged(field, values)
        }
    }

    override fun onDeleteFile(item: FormItem, fileName: String) {
        if (!muted) {
            delegate.onDeleteFile(item, fileName)
        }
    }
}
