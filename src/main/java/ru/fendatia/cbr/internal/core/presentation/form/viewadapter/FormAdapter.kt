/*
 * Drives the form list. getItemViewType asks ViewTypeResolver for an int, and onCreateViewHolder
 * turns that int into a holder with a new field view. onBindViewHolder lets the holder bind its
 * own parts first, then applies what all views share: label, example, enabled state, hint, link
 * handling, value, error and input limits. Callbacks reach holders through one CallbackHolder
 * wrapper, whose muted flag is raised for the length of each bind. List updates are diffed by
 * FormDiffCallback, which matches rows by field key and id.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.fendatia.cbr.core.widget.CBRApplicantDataFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBaseFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataBoolFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataCalendarFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDateTimeFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataDescriptionView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataFileFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataMutilselectFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataPhoneFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataRadioGroupView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSectionView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionCountryFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSubtitleView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataTextAreaFieldView
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataTitleView
import ru.fendatia.cbr.internal.core.appendRequiredMarker
import ru.fendatia.cbr.internal.core.common.resolve
import ru.fendatia.cbr.internal.core.data.model.FieldRule
import ru.fendatia.cbr.internal.core.presentation.base.adapter.BaseDiffAdapter
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.FormValueProvider
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItemFactory
import ru.fendatia.cbr.internal.core.presentation.util.applyInputConstraints

internal class FormAdapter(
    private val valueProvider: FormValueProvider
) : BaseDiffAdapter<FormItem, FormViewHolder<FormItem, CBRApplicantDataBaseFieldView>>() {

    /**
     * This wrapper is handed to each holder that takes a callback; it is null until setCallback
     * gets a non-null callback.
     */
    private var presenter: CallbackHolder? = null

    /**
     * Creates a new wrapper on each call, but holders already created keep the wrapper they were
     * given, and onBindViewHolder mutes only the current one. Passing null clears it, so holders
     * created afterwards get no callback.
     */
    fun setCallback(callback: FormCallback?) {
        presenter = callback?.let { CallbackHolder(it) }
    }

    override fun getItemViewType(position: Int): Int = ViewTypeResolver.getViewType(getItem(position))

    override fun onBindViewHolder(
        holder: FormViewHolder<FormItem, CBRApplicantDataBaseFieldView>,
        position: Int
    ) {
        // The presenter is muted for the whole bind. It is unmuted only at the end, so an exception
        // in between leaves it muted.
        presenter?.muted = true
        // checkNotNull throws IllegalStateException if getItem returns null for this position.
        val item = checkNotNull(getItem(position))

        // The holder binds first, and the shared settings below run afterwards, so they override
        // any of the same view properties the holder set.
        holder.bind(item, itemCount)
        val view = holder.getView()
        val context = view.context

        val field = item.field()
        val rawLabel = field.label()
        // The label is resolved against the view's context and then passed item.required() for the
        // required marker. A field without a label shows an empty string with no marker.
        val labelText = rawLabel
            ?.resolve(context)
            ?.appendRequiredMarker(context, item.required())
            ?: ""
        view.label = labelText

        view.setExample(field.example()?.resolve(context))
        view.setEnabled(item.enabled())
        view.setHint(field.hint())
        // The callback is looked up when a link is clicked, not at bind time, so it follows the
        // latest setCallback.
        view.onLinkClicked = { linkText -> getCallback()?.onItemLinkOpened(item, linkText) }

        FormValueHelper.bindValue(view, item, valueProvider)

        view.setError(item.error())

        // This runs for every item that is not an OptionsFormItem, and for an OptionsFormItem
        // whose options are null or empty. An options item with three options, for example, skips
        // it. A null validation key, or a null from FieldRule.fromKey, also skips it.
        if (item !is FormItem.OptionsFormItem || item.options().isNullOrEmpty()) {
            // Restrict free text input according to the field's validation rule
            field.validationKey()
                ?.let { FieldRule.fromKey(it) }
                ?.let { rule -> rule.applyInputConstraints(view.editText) }
        }

        presenter?.muted = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FormViewHolder<FormItem, CBRApplicantDataBaseFieldView> {
        // Ids follow ViewTypeResolver. Types 0, 1, 2 and 4 are display rows built without a
        // callback. Types 15 and 16 share the file field view but use different holders. Type 5,
        // type 3 and any unknown id fall back to a plain field holder.
        val holder = when (viewType) {
            0 -> TitleViewHolder(CBRApplicantDataTitleView(parent.context))
            1 -> SubtitleViewHolder(
                CBRApplicantDataSubtitleView(
                    parent.context
                )
            )

            2 -> DescriptionViewHolder(
                CBRApplicantDataDescriptionView(
                    parent.context
                )
            )

            4 -> SectionViewHolder(
                CBRApplicantDataSectionView(
                    parent.context
                )
            )

            5 -> BaseFieldViewHolder(
                CBRApplicantDataFieldView(
                    parent.context
                ), callback = presenter
            )

            6 -> CalendarFieldViewHolder(
                CBRApplicantDataCalendarFieldView(
                    parent.context
                ), callback = presenter
            )

            7 -> TextAreaViewHolder(
                CBRApplicantDataTextAreaFieldView(
                    parent.context
                ), callback = presenter
            )

            8 -> BoolFieldViewHolder(
                CBRApplicantDataBoolFieldView(
                    parent.context
                ), callback = presenter
            )

            9 -> DateTimeFieldViewHolder(
                CBRApplicantDataDateTimeFieldView(
                    parent.context
                ), callback = presenter
            )

            10 -> PhoneFieldViewHolder(
                CBRApplicantDataPhoneFieldView(
                    parent.context
                ), callback = presenter
            )

            11 -> CountryFieldViewHolder(
                CBRApplicantDataSelectionCountryFieldView(
                    parent.context
                ), callback = presenter
            )

            12 -> RadioGroupViewHolder(
                CBRApplicantDataRadioGroupView(
                    parent.context
                ), callback = presenter
            )

            13 -> SelectionFieldViewHolder(
                CBRApplicantDataSelectionFieldView(
                    parent.context
                ), callback = presenter
            )

            14 -> MultiselectViewHolder(
                CBRApplicantDataMutilselectFieldView(
                    parent.context
                ), callback = presenter
            )

            15 -> FileFieldViewHolder(
                CBRApplicantDataFileFieldView(
                    parent.context
                ), callback = presenter
            )

            16 -> FileViewHolder(
                CBRApplicantDataFileFieldView(parent.context),
                callback = presenter
            )

            else -> BaseFieldViewHolder(CBRApplicantDataFieldView(parent.context), callback = presenter)
        }

        // Views are built in code without a parent, so layout params are set here: full list
        // width, with height wrapping the content.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Each holder is typed to its own item subtype. The cast holds only while ViewTypeResolver
        // sends each item to its matching holder; otherwise binding fails with a
        // ClassCastException.
        return holder as FormViewHolder<FormItem, CBRApplicantDataBaseFieldView>
    }

    override fun onViewRecycled(holder: FormViewHolder<FormItem, CBRApplicantDataBaseFieldView>) {
        super.onViewRecycled(holder)
        // Calls the holder's recycle after the base handling, which lets FileViewHolder clean up
        // its view.
        holder.recycle()
    }

    /**
     * Returns the callback inside the wrapper, or null if none is set.
     */
    fun getCallback(): FormCallback? = presenter?.delegate

    override fun createDiffCallback(
        oldList: List<FormItem>,
        newList: List<FormItem>
    ): DiffUtil.Callback = FormDiffCallback(oldList, newList)

    class FormDiffCallback(
        private val oldList: List<FormItem>,
        private val newList: List<FormItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        // Rows match only when both field key and id are equal; a change in either counts as a
        // removal plus an insertion.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.field().key == new.field().key && old.id == new.id
        }

        // As a result, when the old item had an error, a difference in the error alone counts as
        // no change. For example, an old error set and a new error null, with everything else
        // equal, gives true. An error appearing on an item that had none still gives false.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // If the old item has an error, both items go through FormItemFactory.withError(item,
            // null) before comparing. Otherwise plain equality decides.
            return if (old.error() != null) FormItemFactory.withError(old, null) == FormItemFactory.withError(
                new,
                null
            )
            else old == new
        }

    }

}
