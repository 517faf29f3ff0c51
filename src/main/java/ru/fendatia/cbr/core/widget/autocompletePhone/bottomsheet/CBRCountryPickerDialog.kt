/*
 * A bottom sheet lists the names of the countries passed to newInstance. It reports a tapped
 * country in up to two ways before dismissing: through the callback from setCountryPickerCallBack,
 * and as a fragment result when both keys were given. The countries live in the arguments and are
 * read from them again, so they survive recreation. The callback is a plain field, so it is null
 * after the system recreates the fragment.
 */
package ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker

/** A bottom sheet that lists countries; a tap picks one and closes the sheet. */
class CBRCountryPickerDialog : BottomSheetDialogFragment() {

    private var callback: CBRCountryPicker.CBRCountryPickerCallBack? = null

    fun setCountryPickerCallBack(callback: CBRCountryPicker.CBRCountryPickerCallBack?) {
        this.callback = callback
    }

    /**
     * A missing array gives an empty list, and the sheet then shows no rows.
     */
    private val items: List<CBRCountryPicker.CountryItem>
        get() = requireArguments().getParcelableArray(ARG_ITEMS, CBRCountryPicker.CountryItem::class.java).orEmpty().toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once, so the adapter's names and the click handler index the same list; a tapped
        // position maps straight into countries.
        val countries = items
        return ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, countries.map { it.name })
            setOnItemClickListener { _, _, position, _ -> pick(countries[position]) }
        }
    }

    private fun pick(item: CBRCountryPicker.CountryItem) {
        callback?.onCountryPicked(item)
        val requestKey = arguments?.getString(ARG_REQUEST_KEY)
        val resultKey = arguments?.getString(ARG_RESULT_KEY)
        // Both keys must be non-null. newInstance stores nulls as given, so if either key is null
        // only the callback reports the pick.
        if (requestKey != null && resultKey != null) setFragmentResult(requestKey, bundleOf(resultKey to item))
        // Dismisses only after both reports are sent.
        dismiss()
    }

    companion object {
        private const val ARG_ITEMS = "items"
        private const val ARG_REQUEST_KEY = "requestKey"
        private const val ARG_RESULT_KEY = "pickResultKey"

        fun newInstance(
            items: Array<CBRCountryPicker.CountryItem>,
            requestKey: String?,
            pickResultKey: String?,
        ) = CBRCountryPickerDialog().apply {
            // The items go in as a parcelable array; either key may be null.
            arguments = bundleOf(ARG_ITEMS to items, ARG_REQUEST_KEY to requestKey, ARG_RESULT_KEY to pickResultKey)
        }
    }
}
