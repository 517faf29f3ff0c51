/*
 * Three exclusive screen states: Loading at start, Content with an optional non-fatal exception,
 * or a fatal Error.
 */
package dalrodex.today.feature.velrario

import promocode.ui.VelraRioUiModel

sealed class VelraRioState {
   data object Loading : VelraRioState()

   data class Content(
      val promoCode: VelraRioUiModel?,
      val exception: Exception?,
      val showSuccessHeader: Boolean,
   ) : VelraRioState()

   data class Error(
      val exception: Exception,
   ) : VelraRioState()
}
