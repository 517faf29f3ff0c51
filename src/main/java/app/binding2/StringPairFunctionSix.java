/*
 * Holds two strings fixed at construction; invoking this Kotlin function casts its input to
 * Section.Builder and returns BindingActions.applyStringPairSix(first, second, builder) in that
 * order.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

class StringPairFunctionSix implements Function1 {
    private final String first;
    private final String second;

    public StringPairFunctionSix(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o) {
        return BindingActions.applyStringPairSix(first, second, (BindingModel.Section.Builder) o);
    }
}
