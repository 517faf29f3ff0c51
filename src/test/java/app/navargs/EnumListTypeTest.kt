/*
 * Checks how EnumType and EnumListType parse navigation argument values against a local two-value
 * enum. It covers case-insensitive names, the literal text null as no value, an
 * IllegalArgumentException for unknown names, and a list that grows when the previous result is
 * passed back in.
 */
package app.navargs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EnumListTypeTest {

    enum class Mode { MINUTE, FIX }

    @Test
    fun deepLinkValuesParseIgnoringCaseAndAccumulate() {
        val single = EnumType(Mode::class.java)
        assertEquals(Mode.FIX, single.parseValue("fix"))
        assertNull(single.parseValue("null"))
        assertEquals(
            "unknown names are refused",
            IllegalArgumentException::class.java,
            runCatching { single.parseValue("daily") }.exceptionOrNull()?.javaClass
        )

        val list = EnumListType(Mode::class.java)
        val first = list.parseValue("MINUTE")
        // "Fix" is appended after the MINUTE held in first, keeping the order.
        assertEquals(listOf(Mode.MINUTE, Mode.FIX), list.parseValue("Fix", first))
    }
}
