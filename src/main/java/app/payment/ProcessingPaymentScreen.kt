package app.payment

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import spay.sdk.R

// The payment SDK's processing screen (ProcessingPaymentFragment): its binding, its states, its events
// and the mapping its view model (ViewAppearedViewModel) applies, which no file holds.

/** The views of the processing screen: the processing message and the close button shown on success. */
class ProcessingPaymentBinding(
    private val rootView: View,
    val processingMessageTextView: TextView,
    val closeButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ProcessingPaymentBinding {
            val view = inflater.inflate(R.layout.spay_layout_processing_payment, null, false)
            return ProcessingPaymentBinding(
                view,
                view.requireViewById(R.id.spay_lpp_tv_processing_message),
                view.requireViewById(R.id.spay_lpp_mb_close),
            )
        }
    }
}

/**
 * What the processing screen shows: the processing message, or on success the close button. (The
 * first commit's other `ProcessingState` is the text holder its text collectors write into.)
 */
sealed class ProcessingScreenState {
    object Processing : ProcessingScreenState()

    object Success : ProcessingScreenState()
}

/** The processing screen's close button was tapped after success. */
object ConfirmEvent : BaseHolder()

/**
 * Maps the status screens' base state ([BaseEventViewModel.mutableState]) to the processing screen's:
 * processing until an event with content is posted, then success.
 */
internal class ViewAppearedCollector : suspend (Event) -> ProcessingScreenState {
    override suspend fun invoke(event: Event): ProcessingScreenState =
        if (event.content == null) ProcessingScreenState.Processing else ProcessingScreenState.Success
}
