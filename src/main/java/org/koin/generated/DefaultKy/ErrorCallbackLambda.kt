package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter

/**
 * Image error listener that ignores the error state and runs the optional callback.
 */
class ErrorCallbackLambda(val onError: (() -> Unit)?) : Function1<AsyncImagePainter.State.Error, Unit> {
  override fun invoke(`it`: AsyncImagePainter.State.Error) {
    onError?.invoke()
  }
}
