package ru.alneria.sdk.positioning.radar.internal

import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityNrBuilder
import org.robolectric.shadows.CellInfoNrBuilder

/** The radar's cell collector on its own (nothing in the app starts the radar location source). */
@RunWith(RobolectricTestRunner::class)
class CellTowerDataCollectorTest {

    @Test
    fun a5gCellKeepsItsWholeCellId() {
        val context = RuntimeEnvironment.getApplication()
        val telephony = context.getSystemService(TelephonyManager::class.java)!!
        // an NR cell id is 36 bits: this one is past the 32 bits of an Int
        shadowOf(telephony).setAllCellInfo(listOf(
            CellInfoNrBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityNrBuilder.newBuilder().setNci(0x9_1234_5678L).setTac(567).setMcc("250").setMnc("01").build()
            ).build()
        ))

        assertEquals(listOf(0x9_1234_5678L), CellTowerDataCollector(context, telephony).collect()!!.cellTowers.map { it.cellID })
    }
}
