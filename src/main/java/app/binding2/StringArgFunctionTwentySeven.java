/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgTwentySeven(arg, builder) unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionTwentySeven implements Function1 {
    private final String arg;

    public StringArgFunctionTwentySeven(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgTwentySeven(arg, (BindingModel.Section.Builder) o);
    }
}
