package app.payment

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import spay.sdk.R
import spay.ui.NoCardFragment
import kotlin.coroutines.Continuation

// The payment SDK's no-card screen (NoCardFragment): its binding, its cancel action and the compiled
// collectors of its error events, which no file holds.

/** The views of the no-card screen: the error's title and the cancel button. */
class NoCardBinding(
    private val rootView: View,
    val titleTextView: TextView,
    val cancelButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): NoCardBinding {
            val view = inflater.inflate(R.layout.spay_layout_no_card, null, false)
            return NoCardBinding(view, view.requireViewById(R.id.spay_lnc_tv_title), view.requireViewById(R.id.spay_lnc_mb_cancel))
        }
    }
}

/** The no-card screen's cancel button was tapped. */
object NoCardAction

/** Hands each error event the no-card screen collects to its view model (`collectNoCardState`). */
internal class CardEventEmitter(private val fragment: NoCardFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = fragment.viewModel.handleErrorStateAction(value)
}

/** The block that the no-card screen's lifecycle repeats (RepeatOnLifecycleBlock); [continuation] is always null. */
internal class CollectNoCardFragmentContinuation(
    private val flow: StateFlow<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val source: NoCardFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectNoCardState(flow, source)
}
