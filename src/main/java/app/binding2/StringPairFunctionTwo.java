/*
 * Holds two strings fixed at construction; invoking this Kotlin function casts its input to
 * Section.Builder and returns BindingActions.applyStringPairTwo(first, second, builder), keeping
 * that argument order.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringPairFunctionTwo implements Function1 {
    private final String first;
    private final String second;

    public StringPairFunctionTwo(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringPairTwo(first,
                second, (BindingModel.Section.Builder) o);
    }
}
