/*
 * Static helpers that hide or show the soft keyboard and open an email chooser. Each method
 * catches every Throwable, so a failure does nothing and is never reported.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	public static void hideKeyboard(View view, Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The token of the focused view is preferred; the view passed in is used only when
			// nothing has focus.
			View currentView = activity.getCurrentFocus();
			if (currentView != null) {
				imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
			} else {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Throwable ignore) { }
	}

	public static void clearFocusAndHideKeyboard(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			View currentView = activity.getCurrentFocus();
			if (currentView == null) {
				// With nothing focused, a new View not attached to any window is used, so hiding
				// goes through with that view's token and clearFocus still has a target.
				currentView = new View(activity);
			}
			if (imm != null) {
				imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
			}
			currentView.clearFocus();
		} catch (Throwable ignore) { }
	}

	public static void sendEmail(String emailTo, Context context) {
		try {
			String[] TO = {emailTo};
			// The mailto Uri carries the recipient, and EXTRA_EMAIL repeats it as a one-element
			// array.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null));
			emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
			context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
		} catch (Throwable ignore) { }
	}

	public static void showKeyboard(EditText editText, Activity activity) {
		try {
			// Focus is requested first because the input method shows the keyboard for the focused
			// view.
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		} catch (Throwable ignore) { }
	}

}
