/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgSixteen(arg, builder).
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionSixteen implements Function1 {
    private final String arg;

    public StringArgFunctionSixteen(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o1) {
        return BindingActions.applyStringArgSixteen(arg, (BindingModel.Section.Builder) o1);
    }
}
