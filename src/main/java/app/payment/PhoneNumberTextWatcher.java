package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import spay.sdk.view.PhoneNumberCompositeView;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final PhoneNumberCompositeView view;

    public PhoneNumberTextWatcher(PhoneNumberCompositeView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // The flag keeps the watcher from reacting to its own rewrite of the text
        if (!this.view.isFormatting && text != null) {
            PhoneNumberCompositeView phoneView = this.view;
            phoneView.isFormatting = true;
            String formattedPhoneNumber = PhoneNumberCompositeView.formatPhoneNumber(text.toString());
            phoneView.setText(formattedPhoneNumber);
            this.view.setSelection(formattedPhoneNumber.length());
            this.view.isFormatting = false;
        }
    }
}
