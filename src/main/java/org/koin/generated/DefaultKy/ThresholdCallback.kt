package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult

class ThresholdCallback(
    val callback: (Boolean) -> Unit
) : Function1<TextLayoutResult, Unit> {
    /**
     * Passes true only when the text takes more than 2 lines. Exactly 2 gives false.
     */
    override fun invoke(finalResultsData: TextLayoutResult) {
        val moreThanSixResults = finalResultsData.lineCount > 2
        callback(moreThanSixResults)
    }
}
