/*
 * Wraps a fixed string as a Kotlin one-argument function that casts its input to Section.Builder
 * and returns BindingActions.applyStringArgSeventeen(arg, builder).
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringArgFunctionSeventeen implements Function1 {
    private final String arg;

    public StringArgFunctionSeventeen(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringArgSeventeen(arg, (BindingModel.Section.Builder) o);
    }
}
