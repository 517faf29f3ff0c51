/*
 * Renders each emitted TimerState into the OTP timer TextView: clickability, text and colour all
 * come from the state.
 */
package app.payment;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import spay.ui.OtpFragment;

public final class CountdownCollector implements FlowCollector {
    public final Binding binding;
    public final OtpFragment fragment;
    public final Context context;

    public CountdownCollector(Binding binding, OtpFragment otpFragment, Context context) {
        this.binding = binding;
        this.fragment = otpFragment;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        TimerState timerState = (TimerState) obj;
        TextView timerView = binding.timerView;
        // Focusability follows clickability, so the view is focusable exactly when it can be
        // tapped.
        timerView.setClickable(timerState.clickable);
        timerView.setFocusable(timerState.clickable);

        Number remaining;

        String text;
        // The countdown form needs both a plurals resource and a remaining time; otherwise textRes
        // is shown alone.
        if (timerState.pluralsRes != null && (remaining = timerState.remainingMillis) != null) {
            // Milliseconds are truncated to whole seconds, so 59999 ms gives 59. The count picks
            // the plural form and is also its format argument, and that phrase then fills textRes.
            int seconds = (int) (remaining.longValue() / 1000L);
            Resources resources = timerView.getResources();
            int pluralsRes = timerState.pluralsRes;
            String quantityString = resources.getQuantityString(pluralsRes, seconds, seconds);
            text = fragment.getString(timerState.textRes, quantityString);
        } else {
            text = fragment.getString(timerState.textRes);
        }
        timerView.setText(text);
        timerView.setTextColor(ContextCompat.getColor(context, timerState.colorRes));

        return Unit.INSTANCE;
    }
}
