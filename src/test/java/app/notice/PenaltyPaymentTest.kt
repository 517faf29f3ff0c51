/*
 * Reads a Penalty from JSON with Gson, writes it to a Parcel, rewinds and rebuilds it through
 * CREATOR, then checks the payment type. The rewind with setDataPosition(0) is needed because
 * writing leaves the position at the end of the data.
 */
package app.notice

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A penalty as the server sends it, parcelled and read back (no screen parcels one today). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PenaltyPaymentTest {

    @Test
    fun aPaymentOfAnUnknownTypeIsParcelledAndReadBack() {
        val penalty = Gson().fromJson("""{"penalty_id":"p1","payment":{"type":"monthly"}}""", Penalty::class.java)
        val parcel = Parcel.obtain()
        penalty.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Penalty.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Payment itself survives the round trip, but its type comes back null for this value.
        assertNull(read.payment!!.type)
    }
}
