/*
 * Shows a retry screen with two buttons backed by BindingStateController. Each tap first tracks a
 * TOUCH metric for STATUS_VIEW, naming the top or bottom button, and only then acts. The pay
 * button starts payWithoutBnpl, and the leave button routes to LeaveDestination.
 */
package spay.ui

import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.launch

import app.payment.SdkConfig
import app.payment.BindingStateController
import payment.LeaveDestination
import payment.MetricAction
import app.payment.MetricEvent
import payment.MetricType
import payment.RetryBinding
import payment.RouteCommand
import app.payment.ViewKind

class RetryWithoutBnplFragment :
    BaseFragment<BindingStateController, RetryBinding>() {

    override fun inflateBinding(): ViewBinding {
        return RetryBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BindingStateController> {
        return BindingStateController::class.java
    }

    override fun loadConfig() {
        val component = SdkConfig.component
        if (component != null) {
            config = component.getConfig()
        }
    }

    override fun setupListeners() {
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.spayLrwbMbPay.setOnClickListener {
            val controller = viewModel
            val event = MetricEvent(MetricAction.TOUCH_TOP_BUTTON, ViewKind.STATUS_VIEW, MetricType.TOUCH)
            controller.metrics.track(event)
            // Launched in the controller's viewModelScope, so the work is tied to the ViewModel's
            // lifetime rather than the fragment's and is cancelled when the ViewModel is cleared.
            controller.viewModelScope.launch {
                controller.payWithoutBnpl()
            }
        }
        binding.spayLrwbMbLeave.setOnClickListener {
            val controller = viewModel
            val event = MetricEvent(MetricAction.TOUCH_BOTTOM_BUTTON, ViewKind.STATUS_VIEW, MetricType.TOUCH)
            controller.metrics.track(event)
            // Routing runs directly in the click handler, with false as the command's second
            // argument.
            controller.router.handleEvent(RouteCommand(LeaveDestination, false))
        }

    }
}
