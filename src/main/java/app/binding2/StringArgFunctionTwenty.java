/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgTwenty(arg, builder).
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionTwenty implements Function1 {
    private final String arg;

    public StringArgFunctionTwenty(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgTwenty(arg, (BindingModel.Section.Builder) o);
    }
}
