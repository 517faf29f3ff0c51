/*
 * Handles a loading state by calling the optional callback and ignoring the state, so a null
 * callback does nothing.
 */
package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter

internal class ImageLoadingCallbackLambda(
	private val callback: (() -> Unit)?
) : (AsyncImagePainter.State.Loading) -> Unit {
	override fun invoke(loading: AsyncImagePainter.State.Loading) {
		callback?.invoke()
	}
}
