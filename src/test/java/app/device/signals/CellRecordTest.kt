package app.device.signals

import android.telephony.CellInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellInfoGsmBuilder

@RunWith(RobolectricTestRunner::class)
class CellRecordTest {

    private fun read(cellInfo: CellInfo): CellData = CellRecord.fromCellInfo(cellInfo, 0L, 1_700_000_000_000L)

    @Test
    fun gsmCellCarriesItsRadioTypeAndIsKept() {
        val gsm = read(
            CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityGsmBuilder.newBuilder().setCid(1234).setLac(567).setMcc("250").setMnc("01").build()
            ).build()
        )

        assertEquals("GSM", gsm.radioType)
        assertTrue(CellRecordValidator().isValid(gsm))
    }
}
