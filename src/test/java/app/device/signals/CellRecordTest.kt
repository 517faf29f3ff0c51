/*
 * Builds one registered cell each for GSM, CDMA and NR with the same cell and area numbers, and
 * converts each through CellRecord.fromCellInfo. The test then checks the radio type label, that
 * CellRecordValidator accepts all three, and that equal ids on different radios do not compare
 * equal.
 */
package app.device.signals

import android.telephony.CellIdentityCdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellSignalStrengthCdma
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellIdentityNrBuilder
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellInfoNrBuilder

@RunWith(RobolectricTestRunner::class)
class CellRecordTest {

    /**
     * The second and third arguments are fixed, so the three records differ only in what their
     * CellInfo carries.
     */
    private fun read(cellInfo: CellInfo): CellData = CellRecord.fromCellInfo(cellInfo, 0L, 1_700_000_000_000L)

    @Test
    fun gsmCdmaAndNrCellsCarryTheirRadioTypeAndAreKept() {
        val gsm = read(
            CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityGsmBuilder.newBuilder().setCid(1234).setLac(567).setMcc("250").setMnc("01").build()
            ).build()
        )
        // Built through the public constructor rather than a Robolectric builder. The identity
        // reuses 567 and 1234, passes Int.MAX_VALUE for the next two fields, and passes null for
        // both names.
        val cdma = read(
            CellInfoCdma(CellInfo.CONNECTION_PRIMARY_SERVING, true, 0L,
                CellIdentityCdma(567, 1234, 1234, Int.MAX_VALUE, Int.MAX_VALUE, null, null), CellSignalStrengthCdma())
        )
        val nr = read(
            CellInfoNrBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityNrBuilder.newBuilder().setNci(1234L).setTac(567).setMcc("250").setMnc("01").build()
            ).build()
        )

        assertEquals(listOf("GSM", "CDMA", "NR"), listOf(gsm, cdma, nr).map { it.radioType })
        // A fresh validator for each record, and all three must pass.
        assertTrue(listOf(gsm, cdma, nr).all { CellRecordValidator().isValid(it) })
        // The same cell and area ids on two radios are two cells.
        assertNotEquals(gsm, cdma)
        // assertNotEquals relies on CellData equality, so a field that differs by radio must take
        // part in it.
        assertNotEquals(gsm, nr)
    }
}
