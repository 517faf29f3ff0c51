/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgTwentySix(arg, builder).
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionTwentySix implements Function1 {
    private final String arg;

    public StringArgFunctionTwentySix(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgTwentySix(arg, (BindingModel.Section.Builder) o);
    }
}
