/*
 * Binds a phone form item to the phone field view by building a phone kit from the item's
 * countries, masks and saved value, then attaching it to the view's input. Each text change
 * reports up to three values to the callback: the country code and the mask code, each against its
 * own derived form item, and then the field value against the item itself. Validity flows from the
 * kit's listener to the callback. Required items also get a validator that reads the kit's
 * validity. The view's clear hook detaches the kit.
 */
package ru.fendatia.cbr.internal.core.presentation.form.viewadapter

import ru.fendatia.cbr.core.data.listener.CBRCountryPicker
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataPhoneFieldView
import ru.fendatia.cbr.core.widget.autocompletePhone.ValidationListener
import ru.fendatia.cbr.core.widget.autocompletePhone.getPhoneKit
import ru.fendatia.cbr.internal.core.presentation.form.FormCallback
import ru.fendatia.cbr.internal.core.presentation.form.FormValueHelper
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItem
import ru.fendatia.cbr.internal.core.presentation.form.model.FormItemFactory
import ru.fendatia.cbr.internal.log.AppLog

internal class PhoneFieldViewHolder(
    view: CBRApplicantDataPhoneFieldView,
    val callback: FormCallback?
) : FormViewHolder<FormItem.InputItem, CBRApplicantDataPhoneFieldView>(view) {
    /**
     * Reassigned on every bind; the text callback reads the derived items built for the item
     * currently bound.
     */
    private lateinit var countryItem: FormItem
    private lateinit var maskItem: FormItem
    override fun bindView(
        view: CBRApplicantDataPhoneFieldView,
        item: FormItem.InputItem,
        itemCount: Int
    ) {
        countryItem = FormItemFactory.internalCountryCodeItem(item)
        maskItem = FormItemFactory.internalCountryPhoneCodeItem(item)
        val countries = item.countries()
        // Nothing to bind without country data.
        if (countries.isEmpty()) {
            // A no-op callback stops a reused view from reporting text changes against an item it
            // showed before.
            view.setTextChangedCallback { }
            view.clear()
            return
        }
        view.clear()
        val phoneKit = getPhoneKit(
            input = view.phoneInputLayout,
            countries = countries,
            phoneMasks = item.phoneMasks(),
            initialValue = item.phoneValue(),
            validationListener = object : ValidationListener {
                override fun onValidate(isValid: Boolean, isBlank: Boolean) {
                    callback?.onValidationChanged(item, isValid, isBlank)
                }
            }
        )
        // Yields an empty string while the kit has no mask selected.
        val phoneNumberPurifier = { phoneNumber: String ->
            val mask = phoneKit.mask
            mask?.purify(phoneNumber) ?: ""
        }
        view.phoneNumberPurifier = phoneNumberPurifier

        // Optional items get no validator here.
        if (!item.isOptional) {
            view.phoneNumberValidator = { phoneKit.isValid }
        }

        phoneKit.attachToInput(
            phoneInputLayout = view.phoneInputLayout,
            countries = countries.map {
                CBRCountryPicker.CountryItem(it.key, it.value)
            },
            defaultCountry = null
        )
        view.setTextChangedCallback { phone ->
            AppLog.logger.v(TAG, "textChangedCallback: $phone")
            // Country and mask are reported only when the kit has one set, so either update can be
            // skipped.
            phoneKit.country?.let {
                callback?.onValueChanged(countryItem, it.code)
            }
            phoneKit.mask?.let {
                callback?.onValueChanged(maskItem, it.code())
            }
            callback?.onValueChanged(item, FormValueHelper.currentValue(view, item))
        }
        view.onClear = {
            phoneKit.detach(view.context)
        }
    }

    private companion object {
        const val TAG = "CBRApplicantDataPhoneFieldView"
    }
}
