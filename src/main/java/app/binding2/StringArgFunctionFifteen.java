/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgFifteen(arg, builder).
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionFifteen implements Function1 {
    private final String arg;

    public StringArgFunctionFifteen(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgFifteen(arg, (BindingModel.Section.Builder) o);
    }
}
