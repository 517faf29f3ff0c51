/*
 * Runs one car command on a screen that shows only a spinner, then closes itself with a result for
 * the caller. The companion starters pack the command, the car id and one optional id or message
 * into intent extras through CarOperationArgs. Each UiState from the view model drives the screen:
 * Loading spins the icon, a content state ends it with RESULT_OK and an error state ends it with
 * RESULT_CANCELED. Both results echo the command from savedArguments.
 */
package dalrodex.today.activities.map.other

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.car.booking.CarStatus
import app.car.booking.StartBookingCar
import app.rent.CarCommand
import app.binding.ItemCardBinding
import extensions.collectWithLifecycle
import dalrodex.today.api.errors.CarNotResponseException
import dalrodex.today.api.response.BaseResponse

class CarOperationActivity : BaseCarOperationActivity() {

    private val viewModel: CarOperationViewModel by viewModels()
    /**
     * Stays null until onCreate inflates it; the safe calls in startSpinner make the animation a
     * no-op before then.
     */
    private var binding: ItemCardBinding? = null

    /**
     * The message and code come from BaseResponse.fromThrowable, so the caller reads the error
     * only from these extras and never sees the exception itself.
     */
    private fun finishWithError(e: Exception) {
        val baseResponse = BaseResponse.fromThrowable(e)
        val result = Intent()
        result.putExtra("MESSAGE", baseResponse.text)
        result.putExtra("CODE", baseResponse.code)
        result.putExtra("OPERATION", viewModel.savedArguments.command)
        // Only a car-not-responding failure carries Bluetooth key, name and commands, which lets
        // the caller retry the command another way.
        if (e is CarNotResponseException) {
            result.putExtra("BLUETOOTH_KEY", e.btKey)
            result.putExtra("BLUETOOTH_NAME", e.btName)
            result.putExtra("BLUETOOTH_COMMANDS", e.btActions)
        }
        setResult(RESULT_CANCELED, result)
        finish()
    }

    private fun finishWithSuccess(status: CarStatus, popup: StartBookingCar.Popup?) {
        val result = Intent()
        result.putExtra("OPERATION", viewModel.savedArguments.command)
        // True only when an order exists and is not a tariff package: an order with
        // isTariffPackage false gives true, a package order gives false, and a status without an
        // order gives false.
        result.putExtra("IS_MINUTE_TARIFF", status.order?.let { !it.isTariffPackage } ?: false)
        result.putExtra("POPUP", popup)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun startSpinner() {
        // Pivots at half the view's own width and height, so the icon turns in place around its
        // centre.
        val animation: Animation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.interpolator = LinearInterpolator()
        // One full turn every 2000 ms, repeated without end; the screen leaves the spinner only by
        // finishing.
        animation.duration = 2000L
        animation.repeatCount = Animation.INFINITE
        animation.fillAfter = true
        binding?.iconView?.animation = animation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemCardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        window.statusBarColor = Color.TRANSPARENT

        // An always-enabled callback swallows Back, so the screen closes only through
        // finishWithSuccess or finishWithError once the view model reports an outcome.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored on this screen
            }
        })

        // Content and error states both call finish, so after either one no further state reaches
        // this screen.
        viewModel.uiState.collectWithLifecycle(this) { state ->
            when (state) {
                is UiState.Loading -> startSpinner()
                is UiState.ContentState -> finishWithSuccess(state.status, state.popup)
                is UiState.ErrorState -> finishWithError(state.error)
            }
        }
    }

    companion object {

        /**
         * All four starters use the same request code 106, so the caller tells the outcomes apart
         * by result code and the OPERATION extra, not by request code.
         */
        fun startForCommand(
            context: FragmentActivity,
            carId: String,
            command: CarCommand,
            tariffId: String?
        ) {
            val args = CarOperationArgs.buildArguments(
                command = command,
                carId = carId,
                tariffPackId = tariffId
            )
            val intent = Intent(context, CarOperationActivity::class.java).apply {
                putExtras(args)
            }
            context.startActivityForResult(intent, 106)
        }

        fun startForOrder(
            context: FragmentActivity,
            carId: String,
            command: CarCommand,
            orderId: String?
        ) {
            val args = CarOperationArgs.buildArguments(
                command = command,
                carId = carId,
                orderId = orderId
            )
            val intent = Intent(context, CarOperationActivity::class.java).apply {
                putExtras(args)
            }
            context.startActivityForResult(intent, 106)
        }

        /**
         * The command is fixed to BOOK here; the offer id is the only optional argument passed.
         */
        fun startForBooking(
            context: FragmentActivity,
            carId: String,
            melleVioOfferId: String?
        ) {
            val args = CarOperationArgs.buildArguments(
                command = CarCommand.BOOK,
                carId = carId,
                melleVioOfferId = melleVioOfferId
            )
            val intent = Intent(context, CarOperationActivity::class.java).apply {
                putExtras(args)
            }
            context.startActivityForResult(intent, 106)
        }

        /**
         * The error message is stored under the inspection selfie error key, the same slot
         * CarOperationArgs reads as inspectionSelfieError.
         */
        fun startForError(
            context: FragmentActivity,
            carId: String,
            command: CarCommand,
            errorMessage: String?
        ) {
            val args = CarOperationArgs.buildArguments(
                command = command,
                carId = carId,
                errorMessage = errorMessage
            )
            val intent = Intent(context, CarOperationActivity::class.java).apply {
                putExtras(args)
            }
            context.startActivityForResult(intent, 106)
        }
    }
}
