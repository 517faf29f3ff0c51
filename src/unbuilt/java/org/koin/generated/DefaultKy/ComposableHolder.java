/*
 * Holds one static composable lambda, built once at class load from
 * ComposableLambdaContent.INSTANCE and shared by every caller.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
   public static final ComposableLambda composableLambda = ComposableLambdaKt.c(-1038211258, false, ComposableLambdaContent.INSTANCE);
}
