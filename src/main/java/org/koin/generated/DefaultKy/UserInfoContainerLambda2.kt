package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** The user info container's empty content slot ("ComposableSingletons\$UserInfoContainerKt.lambda-1"). */
object UserInfoContainerLambda2 {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This slot draws nothing.
    }
}
