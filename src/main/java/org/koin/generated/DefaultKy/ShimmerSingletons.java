/*
 * Holds one static composable lambda, built at class load from UserInfoMiniShimmerLambda's
 * content.
 */
package org.koin.generated.DefaultKy;

public abstract class ShimmerSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1379422220, false, UserInfoMiniShimmerLambda.INSTANCE.getContent());
}
