/*
 * Serves as a success callback for a car request. It copies a parcelable check-operation result
 * from the launching intent onto the response, if that extra is present. It then emits
 * CarReceived, with the intent's OPERATION string, into the view model's viewActions.
 */
package dalrodex.today.inspection.presentation.viewmodel

import android.content.Intent
import dalrodex.today.api.response.CarResponse

internal class CarResponseHandler(
    private val intent: Intent?,
    private val viewModel: InspectionViewModel,
) : (CarResponse) -> Unit {

    override operator fun invoke(carResponse: CarResponse) {
        if (intent?.hasExtra("CHECK_OPERATION_RESULT") == true) {
            carResponse.checkOperationResult = intent.getParcelableExtra("CHECK_OPERATION_RESULT")
        }

        viewModel.viewActions.tryEmit(
            InspectionEvent.CarReceived(carResponse, intent?.getStringExtra("OPERATION"))
        )
    }
}
