/*
 * Collector that turns each emitted pair into a new WebViewSsoState and writes it into the view
 * model's state; null emissions leave the state unchanged.
 */
package org.koin.generated.DefaultKy;

import kotlin.Pair;
import kotlin.Unit;

public final class PageEntryCollector implements ho.h_2 {
    public final SessionViewModel viewModel;

    public PageEntryCollector(SessionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, cl.c_2 continuation) {
        Pair pair = (Pair) obj;
        if (pair == null) {
            return Unit.INSTANCE;
        }
        SessionViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // pair.a() must yield a String and pair.b() an Integer, or these casts throw.
        String str = (String) pair.a();
        Integer num = (Integer) pair.b();
        WebViewSsoState webViewSsoState = (WebViewSsoState) viewModel.state.getValue();
        webViewSsoState.getClass();
        WebViewSsoState webViewSsoState2 = new WebViewSsoState(str, num);
        ho.b0_2 mutableStateFlow = viewModel.state;
        // Rereads the current value on each pass and loops until e accepts the new state; emit
        // returns only after that.
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.e(value, webViewSsoState2)) {
                return Unit.INSTANCE;
            }
        }
    }
}
