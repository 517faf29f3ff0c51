/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgTwentyEight(arg, builder) unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionTwentyEight implements Function1 {
    private final String arg;

    public StringArgFunctionTwentyEight(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgTwentyEight(arg, (BindingModel.Section.Builder) o);
    }
}
