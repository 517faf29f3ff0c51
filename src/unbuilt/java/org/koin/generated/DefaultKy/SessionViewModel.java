/*
 * ViewModel that keeps its three dependencies and holds a state built by ho.r0_2.a from
 * PayStrategyHolder.initialValue(). Its constructor passes the viewModelScope and a new
 * ErrorFlowCollector bound to this instance to eo.i_2.d.
 */
package org.koin.generated.DefaultKy;

public final class SessionViewModel extends androidx.lifecycle.ViewModel {
    public static final int DEFAULT_VALUE = 0;
    public final ResolvedDependency repository;
    public final WebAuthTag settings;
    public final ActionRunner source;
    public final ho.b0_2 state;
    public final ho.b0_2 stateSnapshot;

    public SessionViewModel(ResolvedDependency resolvedDependency, WebAuthTag webAuthTag, ActionRunner actionRunner) {
        this.repository = resolvedDependency;
        this.settings = webAuthTag;
        this.source = actionRunner;
        WebViewSsoState webViewSsoState = WebViewSsoState.EMPTY;
        this.state = ho.r0_2.a(PayStrategyHolder.initialValue());
        // stateSnapshot references the same object as state, so both always show the same value.
        this.stateSnapshot = this.state;
        eo.i_2.d(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new ErrorFlowCollector(this, null), 3, null);
    }
}
