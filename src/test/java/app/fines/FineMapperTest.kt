package app.fines

import app.fines.model.Fine
import app.fines.model.FineSummary
import app.fines2.FineState
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The third penalty version's fines as the server sends them become the screens' models with the server's state. */
class FineMapperTest {

    @Test
    fun aFineWaitingForItsDisputeKeepsThatState() {
        val status = """"status":{"state":"waiting_for_dispute","name":"Dispute pending"}"""
        val fine = Gson().fromJson("""{"id":"f1",$status}""", Fine::class.java)
        val summary = Gson().fromJson("""{"id":"f1",$status}""", FineSummary::class.java)

        assertEquals(FineState.WAITING_FOR_DISPUTE, FineMapper().mapFine(fine).stateType)
        assertEquals(FineState.WAITING_FOR_DISPUTE, FineMapper().mapPenalties(listOf(summary)).single().stateType)
    }
}
