/*
 * Stateless Kotlin function, shared through INSTANCE, that casts its argument to Item and returns
 * ItemMappers.applySingletonOne for it.
 */
package app.binding2;

import catalog.Item;
import kotlin.jvm.functions.Function1;

class SingletonFunctionOne implements Function1 {
    public static final SingletonFunctionOne INSTANCE = new SingletonFunctionOne();

    public SingletonFunctionOne() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.applySingletonOne((Item) o);
    }
}
