/*
 * Flow collector that writes each emitted number into the bound screen's bonus count view.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class BonusCountCollector implements FlowCollector {
    public final BonusBinding target;

    public BonusCountCollector(BonusBinding screen) {
        this.target = screen;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Emitted values must be Numbers; a Long outside int range wraps through intValue.
        this.target.bonusView.setBonusCount(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
