package org.koin.generated.DefaultKy;

public abstract class ViewModelLazyHolder {

    /**
     * Resolved once on first access; SYNCHRONIZED makes concurrent first calls share one value.
     */
    public static final yk.m_2 lazyValue = yk.n_2.b(
        yk.q_2.SYNCHRONIZED,
        ContainerResolveLambda3.INSTANCE
    );
}
