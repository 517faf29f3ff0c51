package ru.fendatia.cbr.internal.core.presentation.form

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlinx.coroutines.flow.StateFlow
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem

interface FormCallback {
    /**
     * Observed form state; currentPageIndex selects the page in pages.
     */
    val state: StateFlow<FormViewState>
    val valueCache: FormValueCache

    /**
     * The mutation callbacks default to no-ops, so implementers override only the ones their
     * screen uses.
     */
    fun setValue(item: FormItem, value: String?) {}

    fun setValues(item: FormItem, values: List<String>) {}

    fun removeFile(item: FormItem, fileId: String) {}

    fun attachFiles(context: Context, fieldId: FieldId, uris: List<Uri>) {}

    /** The row's value changed as the user edited it. */
    fun onValueChanged(item: FormItem, value: String?) {}

    /** The user tapped the row (a file row: to pick a file). */
    fun onItemTapped(item: FormItem) {}

    /** The user opened the link [url] in the row's text. */
    fun onItemLinkOpened(item: FormItem, url: String) {}

    /** The user typed into the row. */
    fun onTextEntered(item: FormItem) {}

    /** The row's value became valid or invalid, or blank. */
    fun onValidationChanged(field: FormItem, isValid: Boolean, isBlank: Boolean) {}

    /** The values of a row that holds several changed. */
    fun onValuesChanged(field: FormItem, values: List<String>?) {}

    /** The user removed the file [fileId] from the row. */
    fun onFileDeleted(item: FormItem, fileId: String) {}

    /** The user removed the file [fileName] from a file list row. */
    fun onDeleteFile(item: FormItem, fileName: String) {}

    data class FormViewState(
        val currentPageIndex: Int,
        val pages: List<Page>,
        val mimeTypes: String?,
        val validationStrings: ValidationStrings?,
    ) {
        /**
         * Null when currentPageIndex falls outside pages, for example index 3 with two pages.
         */
        val currentPage: Page?
            get() = pages.getOrNull(currentPageIndex)
    }

    data class ValidationStrings(
        val isRequired: String? = null,
        val isNotValid: String? = null
    )

    data class Page(
        val index: Int,
        val title: String?,
        val subtitle: String?,
        val items: List<FormItem>
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The field order must match createFromParcel exactly. The item count is written first so
         * the reader knows how many parcelables follow.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(index)
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeInt(items.size)
            for (item in items) {
                parcel.writeParcelable(item, flags)
            }
        }

        class PageCreator : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                val index = parcel.readInt()
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val itemsSize = parcel.readInt()
                val items = ArrayList<FormItem?>(itemsSize)
                for (i in 0 until itemsSize) {
                    // readParcelable can return null, so the list is built as nullable and cast
                    // afterwards.
                    items.add(parcel.readParcelable(Page::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return Page(index, title, subtitle, items as List<FormItem>)
            }

            override fun newArray(size: Int): Array<Page?> = Array(size) { null }
        }

        companion object {
            @JvmField
            val CREATOR = PageCreator()
        }
    }
}
