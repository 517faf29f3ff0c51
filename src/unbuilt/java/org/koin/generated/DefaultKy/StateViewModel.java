package org.koin.generated.DefaultKy;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class StateViewModel extends ViewModel {
    public static final int DEFAULT_INDEX = 0;

    public final EventEmitter dataSource;
    public final StateInteractor interactor;
    public final ho.b0_2 state;
    public final ho.p0 scope;

    public StateViewModel(EventEmitter tracker, StateInteractor logger, SettingsStore eventSource) {
        this.dataSource = tracker;
        this.interactor = logger;

        PdfScreenState empty = PdfScreenState.EMPTY;

        // The state starts from the PDF defaults; the empty constant read above is not used.
        ho.b0_2 mutableState = ho.r0_2.a(PdfStateDefaults.initialState());
        this.state = mutableState;
        this.scope = ho.i_2.b(mutableState);

        // The cast ties this view model to the default settings store; any other implementation
        // fails here with a ClassCastException.
        DefaultSettingsStore source = (DefaultSettingsStore) eventSource;

        // Combines the three store flows and launches the collection in the view model scope, so
        // it is cancelled when the view model is cleared.
        ho.i_2.L(
                ho.i_2.l(source.dataSource(), source.state(), source.interactor(), new ListStateUpdater(this, null)),
                ViewModelKt.getViewModelScope(this)
        );
    }
}
