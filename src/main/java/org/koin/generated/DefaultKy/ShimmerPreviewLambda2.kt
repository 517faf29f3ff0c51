/*
 * Draws a loading preview for a column: one spacer stretched to all available space, with the
 * shimmer effect modifier applied.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.shimmerEffect

object ShimmerPreviewLambda2 {
	@Composable
	operator fun invoke(scope: ColumnScope?) {
		    Spacer(Modifier.fillMaxSize().shimmerEffect())
	}
}
