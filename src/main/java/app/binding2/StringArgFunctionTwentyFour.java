/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgTwentyFour(arg, builder) unchanged.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionTwentyFour implements Function1 {
    private final String arg;

    public StringArgFunctionTwentyFour(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgTwentyFour(arg, (BindingModel.Section.Builder) o);
    }
}
