/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgThirtyFive(arg, builder) unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionThirtyFive implements Function1 {
    private final String arg;

    public StringArgFunctionThirtyFive(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgThirtyFive(arg, (BindingModel.Section.Builder) o);
    }
}
