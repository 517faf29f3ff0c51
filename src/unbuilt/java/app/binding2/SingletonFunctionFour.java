/*
 * Stateless Kotlin function, shared through INSTANCE, that casts its argument to Record and
 * returns ItemMappers.applySingletonFour for it.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

import records.Record;

class SingletonFunctionFour implements Function1 {
    public static final SingletonFunctionFour INSTANCE = new SingletonFunctionFour();

    public SingletonFunctionFour() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.applySingletonFour((Record) o);
    }
}
