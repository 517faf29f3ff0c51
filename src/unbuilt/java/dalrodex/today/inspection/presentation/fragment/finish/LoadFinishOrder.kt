/*
 * Runs one finish step for an order, transferring the car when a driver id is given and otherwise
 * confirming the finish, with both paths sending the same coordinates. Only a successful result
 * leads on to the feedback query, the posted action and the optional save.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import location.Coordinates
import usecase.ConfirmFinishOrderUseCase
import usecase.TransferCarUseCase

/**
 * Transfers the car to the given driver or confirms the finish, then publishes the response
 * together with the feedback availability and stores the pending user data.
 */
internal suspend fun FinishOrderLoaderViewModel.loadFinishOrder(
    driverId: String?,
    orderId: String,
    coordinates: Coordinates,
    userData: String?
) {
    try {
        // A null driverId takes the confirm branch; the transfer always reports the car as
        // arrived.
        val request = driverId?.let {
            transferCarUseCase.execute(
                TransferCarUseCase.Params(
                    orderId = orderId,
                    driverId = driverId,
                    coordinates = coordinates,
                    isArrived = true
                )
            )
        } ?: confirmFinishOrderUseCase.execute(
            ConfirmFinishOrderUseCase.Params(orderId = orderId, coordinates = coordinates)
        )
        // An unsuccessful result posts nothing, saves nothing and never reaches callHandleError.
        if (request.isSuccess) {
            val isPostFeedbackAvailable = configFeaturesAvailabilityUseCase.execute()
            callPostViewAction(
                FinishOrderLoaderViewModel.ViewAction.CommandResponseAction(
                    commandResponse = request,
                    isFeedbackAvailable = isPostFeedbackAvailable
                )
            )
            // Saving runs after the action is posted, and only when userData is non-null.
            userData?.let {
                callSaveUserData(userData = userData, orderId = orderId)
            }
        }
    } catch (t: Throwable) {
        // Receives anything thrown by either use case, the feature query, the posting or the save.
        callHandleError(t)
    }
}
