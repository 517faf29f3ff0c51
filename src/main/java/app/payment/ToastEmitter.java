/*
 * Flow collector that shows each emitted message as its own short toast, using the redirect
 * activity's base context. It returns Unit at once and never suspends.
 */
package app.payment;

import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import spay.sdk.RedirectActivity;

public final class ToastEmitter implements FlowCollector {
    public final RedirectActivity activity;

    public ToastEmitter(RedirectActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final Object emit(Object message, Continuation continuation) {
        // The cast assumes the flow emits only strings.
        Toast.makeText(this.activity.getBaseContext(), (String) message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
