package payment

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import spay.sdk.R

/** The payment SDK's log screen's views (`DatabaseGateway`): the log text and the back button. */
class LoggerBinding(
    private val rootView: View,
    val loggerTextView: TextView,
    val loggerBackBtn: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): LoggerBinding {
            val view = inflater.inflate(R.layout.spay_layout_logger, null, false)
            return LoggerBinding(view, view.requireViewById(R.id.spay_logger_tv_text), view.requireViewById(R.id.spay_logger_btn_back))
        }
    }
}

/** The route the log screen's back button posts for a moment, so that the order screen's observers go back. */
class BackNavigation : app.payment.BaseRoute()
