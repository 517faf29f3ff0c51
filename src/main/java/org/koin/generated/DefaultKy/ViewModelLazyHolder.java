/*
 * Shares one value that ContainerResolveLambda3.INSTANCE builds on first access, with synchronized
 * initialization.
 */
package org.koin.generated.DefaultKy;

public abstract class ViewModelLazyHolder {

    public static final kotlin.Lazy lazyValue = kotlin.LazyKt.lazy(
        kotlin.LazyThreadSafetyMode.SYNCHRONIZED,
        ContainerResolveLambda3.INSTANCE
    );
}
