package app.payment

import android.widget.TextView

/**
 * The processing screen's text view that its collectors write into (`DiscountsUiState` sets each
 * collected string on it; `ProcessingFlowCollectCoroutine` collects into it).
 */
class ProcessingState(@JvmField val textView: TextView)
