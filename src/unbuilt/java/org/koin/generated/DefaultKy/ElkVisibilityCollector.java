package org.koin.generated.DefaultKy;

import kotlin.Unit;

public final class ElkVisibilityCollector implements ho.h_2 {
    public final ElkViewModel target;

    public ElkVisibilityCollector(ElkViewModel target) {
        this.target = target;
    }

    /**
     * The emitted number's value is unused; any emission resets both handled flags so show and
     * error can be handled again.
     */
    @Override
    public final Object emit(Object obj, cl.c_2 continuation) {
        ((Number) obj).intValue();
        ElkViewModel target = this.target;
        target.showHandled = false;
        target.errorHandled = false;
        return Unit.INSTANCE;
    }
}
