/*
 * Stateless Kotlin function, shared through INSTANCE, that casts its argument to Item and returns
 * ItemMappers.applySingletonTwo for it.
 */
package app.binding2;

import catalog.Item;
import kotlin.jvm.functions.Function1;

class SingletonFunctionTwo implements Function1 {
    public static final SingletonFunctionTwo INSTANCE = new SingletonFunctionTwo();

    public SingletonFunctionTwo() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.applySingletonTwo((Item) o);
    }
}
