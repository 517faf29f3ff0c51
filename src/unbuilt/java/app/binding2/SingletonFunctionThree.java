/*
 * Stateless Kotlin function, shared through INSTANCE, that casts its argument to Record and
 * returns ItemMappers.applySingletonThree for it.
 */
package app.binding2;

import kotlin.jvm.functions.Function1;

import records.Record;

class SingletonFunctionThree implements Function1 {
    public static final SingletonFunctionThree INSTANCE = new SingletonFunctionThree();

    public SingletonFunctionThree() {}

    @Override
    public Object invoke(Object o) {
        return ItemMappers.applySingletonThree((Record) o);
    }
}
