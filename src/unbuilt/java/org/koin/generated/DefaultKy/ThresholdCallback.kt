package org.koin.generated.DefaultKy

import j5.u2_2

class ThresholdCallback(
    val callback: (Boolean) -> Unit
) : Function1<u2_2, Unit> {
    /**
     * Passes true only when n() exceeds 2. Exactly 2 gives false.
     */
    override fun invoke(finalResultsData: u2_2) {
        val moreThanSixResults = finalResultsData.n() > 2
        callback(moreThanSixResults)
    }
}
