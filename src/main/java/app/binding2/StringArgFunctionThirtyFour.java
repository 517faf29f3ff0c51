/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgThirtyFour(arg, builder) unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionThirtyFour implements Function1 {
    private final String arg;

    public StringArgFunctionThirtyFour(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgThirtyFour(arg, (BindingModel.Section.Builder) o);
    }
}
