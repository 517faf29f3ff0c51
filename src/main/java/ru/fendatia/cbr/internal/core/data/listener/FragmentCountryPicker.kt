/*
 * Shows the country-picker bottom sheet, but only when the given context is a FragmentActivity;
 * for any other context nothing is shown. The fragment tag also acts as a guard against adding a
 * second picker.
 */
package ru.fendatia.cbr.internal.core.data.listener

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.widget.autocompletePhone.bottomsheet.CBRCountryPickerDialog

class FragmentCountryPicker : CBRCountryPicker {

	override fun pickCountry(
		context: Context,
		items: List<CBRCountryPicker.CountryItem>,
		callback: CBRCountryPicker.CBRCountryPickerCallBack?,
		requestKey: String?,
		resultKey: String?
	) {
		(context as? FragmentActivity)?.supportFragmentManager?.let { supportFragmentManager ->
			var dialog = supportFragmentManager.findFragmentByTag("CBRCountryPickerDialog")
			// A fragment already registered under this tag means a picker is in place, so a
			// repeated call leaves it untouched and drops the new items and callback.
			if (dialog == null) {
				dialog = CBRCountryPickerDialog.newInstance(
					items = items.toTypedArray(),
					requestKey = requestKey,
					pickResultKey = resultKey
				)
				dialog.setCountryPickerCallBack(callback)
				dialog.show(
					supportFragmentManager,
					"CBRCountryPickerDialog"
				)
			}
		}
	}
}
