/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgThirtySeven(arg, builder) unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionThirtySeven implements Function1 {
    private final String arg;

    public StringArgFunctionThirtySeven(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgThirtySeven(arg, (BindingModel.Section.Builder) o);
    }
}
