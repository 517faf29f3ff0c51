package org.koin.generated.DefaultKy;

public abstract class ShimmerSingletons {
    /**
     * Kept as one static instance so every use shares the same lambda; its key is -1379422220.
     */
    public static final u3.b_2 lambda = u3.i_2.c(-1379422220, false, UserInfoMiniShimmerLambda.INSTANCE);
}
