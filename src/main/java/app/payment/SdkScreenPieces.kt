package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import spay.sdk.R
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

// Pieces of the payment SDK that its first-commit files name and no file holds (list rows, the OTP
// resend service), each with only what those files call. The SDK is never opened (the SPaySdkApp
// stand-in is never ready).

/** A list row that binds the item it is given to its view binding's views. */
abstract class ViewBindingHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: Any)
}

/** How a list's adapter tells its items and their contents apart (`ClickableListAdapter`). */
typealias BaseDiffCallback<T> = DiffUtil.ItemCallback<T>

/** The views of a hint row: the tappable container and its title. */
class ActionItemBinding(
    private val rootView: View,
    val container: View,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** The hint list's row (`HintViewHolderFactory`). */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActionItemBinding {
            val view = inflater.inflate(R.layout.spay_rv_item_hint_helper, parent, attachToParent)
            return ActionItemBinding(
                view,
                view.requireViewById(R.id.spay_rihh_container),
                view.requireViewById(R.id.spay_rihh_tv_title),
            )
        }
    }
}

/**
 * Pays with a bound card's one-time password (PayBindingOtpAction sends it again): its compiled body
 * PayBindingOtpResultAction asks [dataSource] and tells [router] the outcome. Like GetPayOnlineUseCase,
 * a failure of the work does not cancel the caller's other work.
 */
class BindingService(val router: Router, val dataSource: PaymentRepository) {
    suspend fun sendOtp(body: PayBindingOtpRequestBody, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            supervisorScope {
                PayBindingOtpResultAction(this@BindingService, body, dispatcher)()
            }
        }
    }
}
