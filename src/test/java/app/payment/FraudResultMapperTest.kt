/*
 * Checks FraudResultMapper.mapToState case by case. A REVIEW verdict picks the SMS or hint state
 * by its second argument, and a DENY verdict picks the plain or block state by its third. Any
 * other combination falls back to the one shared DefaultPolicy instance.
 */
package app.payment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

class FraudResultMapperTest {

    @Test
    fun mapsEachFraudVerdictToItsScreenState() {
        val sms = FraudMonCheckResult("REVIEW", "SMSP", false)
        val hint = FraudMonCheckResult("REVIEW", "HINT", false)
        val deny = FraudMonCheckResult("DENY", null, false)
        val blocked = FraudMonCheckResult("DENY", null, true)

        // Each state wraps the very result it came from, so equality also compares the wrapped
        // result.
        assertEquals(ReviewSmsState(sms), FraudResultMapper.mapToState(sms))
        assertEquals(ReviewHint(hint), FraudResultMapper.mapToState(hint))
        assertEquals(DenyResult(deny), FraudResultMapper.mapToState(deny))
        assertEquals(DenyBlockState(blocked), FraudResultMapper.mapToState(blocked))
        // a review of a blocked client, an unknown verdict and no verdict all fall back to the default
        assertSame(DefaultPolicy.instance, FraudResultMapper.mapToState(FraudMonCheckResult("REVIEW", "SMSP", true)))
        assertSame(DefaultPolicy.instance, FraudResultMapper.mapToState(FraudMonCheckResult("ALLOW", null, false)))
        assertSame(DefaultPolicy.instance, FraudResultMapper.mapToState(null))
    }
}
