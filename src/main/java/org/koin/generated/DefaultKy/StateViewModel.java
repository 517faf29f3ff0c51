package org.koin.generated.DefaultKy;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateViewModel extends ViewModel {
    public static final int DEFAULT_INDEX = 0;

    public final WebAuthTag dataSource;
    public final ActionInteractor interactor;
    public final MutableStateFlow<PDFScreenState> state;
    public final StateFlow<PDFScreenState> scope;

    public StateViewModel(WebAuthTag tracker, ActionInteractor logger, SecondDependency eventSource) {
        this.dataSource = tracker;
        this.interactor = logger;

        PDFScreenState empty = PDFScreenState.Companion.getEMPTY();

        // The state starts from the empty constant read above: loading, no error, no pages.
        MutableStateFlow<PDFScreenState> mutableState = StateFlowKt.MutableStateFlow(empty);
        this.state = mutableState;
        this.scope = FlowKt.asStateFlow(mutableState);

        // The cast ties this view model to the PDF screen's flows; any other implementation
        // fails here with a ClassCastException.
        EmitOwner source = (EmitOwner) eventSource;

        // Combines the three store flows and launches the collection in the view model scope, so
        // it is cancelled when the view model is cleared.
        FlowKt.launchIn(
                FlowKt.combine(source.getItemWriter(), source.getWriter(), source.getFloatWriter(), new ListStateUpdater(this)),
                ViewModelKt.getViewModelScope(this)
        );
    }
}
