/*
 * Holds the captured arguments and replays them: each invoke forwards them, with the given
 * composer, to I1IIIIIlI1II.do_.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class Il1IIIIIIIII1II(
    @JvmField val do_: lIlllllllllllIlll,
    @JvmField val if_: Function2<m3.l_2, Int, Unit>,
    @JvmField val for_: androidx.compose.ui.e_2,
    @JvmField val new_: Long,
    @JvmField val try_: Long,
    @JvmField val case_: Long,
    @JvmField val else_: Long,
    @JvmField val goto_: Function0<Unit>,
    @JvmField val this_: Int,
    @JvmField val break_: Int
) : Lambda<Unit>(2), Function2<m3.l_2, Int, Unit> {
    override fun invoke(composer: m3.l_2, changed: Int) {
        // The incoming changed argument is ignored; this_ with its lowest bit set goes through
        // m3.g3_2.a, and break_ is passed unchanged.
        I1IIIIIlI1II.do_(
            do_,
            if_,
            for_,
            new_,
            try_,
            case_,
            else_,
            goto_,
            composer,
            m3.g3_2.a(this_ or 1),
            break_
        )
    }
}
