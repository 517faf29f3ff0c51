/*
 * Captures a HandlerHost and a handler array; invoking it narrows the Number argument with
 * intValue, so a Long 4294967297 arrives as 1, then returns
 * MeltaTecRepository.selectHandler(owner, handlers, index).
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class HandlerArrayFunction implements Function1 {
    private final HandlerHost owner;
    private final ActivityInspectionBinding[] handlers;

    public HandlerArrayFunction(HandlerHost owner, ActivityInspectionBinding[] handlers) {
        this.owner = owner;
        this.handlers = handlers;
    }

    @Override
    public Object invoke(Object o) {
        return MeltaTecRepository.selectHandler(owner,
                handlers, ((Number) o).intValue());
    }
}
