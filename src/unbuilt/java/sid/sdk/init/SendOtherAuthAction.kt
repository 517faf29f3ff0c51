/*
 * Sends one auth event built from method, bol and param, tagged "AUTH", through the sender held in
 * the config's do_. Both branches build the same IIIIllIIIIII body. They differ only in where the
 * config comes from: authInitializer when SID.Login.isNewAuth is true, manager.do__2() otherwise.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.III1IIIIII
import org.koin.generated.DefaultKy.IIIIIIllIIIIIIII
import org.koin.generated.DefaultKy.IIIIllIIIIII
import org.koin.generated.DefaultKy.lIIIIIIIIIlI
import org.koin.generated.DefaultKy.lIllllllIlll
import org.koin.generated.DefaultKy.ll1lllllllllllll
import org.koin.generated.DefaultKy.lllllllllllIlllll

private class SendOtherAuthAction(
    private val method: String,
    private val bol: Boolean,
    private val param: Boolean?
) : () -> Unit {
    override fun invoke() {
        if (SID.Login.isNewAuth) {
            val initializer = SID.Login.authInitializer
            val config = (initializer.do_.super_.do_ as lllllllllllIlllll).try_
            // The second and sixth fields come from config.if_, and the fourth comes from
            // config.for_.new_. The fifth is one of two constant strings passed through
            // III1IIIIII.try_, picked by ll1lllllllllllll.do__2(). bol becomes "true" or "false".
            // A null param stays null rather than the text "null", because of the safe call.
            val body = IIIIllIIIIII(
                "android_1.8.13",
                (config.if_ as lIllllllIlll).if_(),
                IIIIIIllIIIIIIII.if_(),
                (config.for_ as lIIIIIIIIIlI).new_,
                III1IIIIII.try_(
                    if (ll1lllllllllllll.do__2()) "63324a7662413d3d" else "626d39755a513d3d"
                ),
                (config.if_ as lIllllllIlll).goto_,
                method,
                bol.toString(),
                param?.toString(),
                "AUTH"
            )
            config.do_.do_(body)
        } else {
            // The config is fetched again on every invoke rather than cached in this object.
            val manager = SID.Login.manager
            val config = manager.do__2()
            val body = IIIIllIIIIII(
                "android_1.8.13",
                (config.if_ as lIllllllIlll).if_(),
                IIIIIIllIIIIIIII.if_(),
                (config.for_ as lIIIIIIIIIlI).new_,
                III1IIIIII.try_(
                    if (ll1lllllllllllll.do__2()) "63324a7662413d3d" else "626d39755a513d3d"
                ),
                (config.if_ as lIllllllIlll).goto_,
                method,
                bol.toString(),
                param?.toString(),
                "AUTH"
            )
            // Any change to the body fields must be made in both branches, because the two
            // constructions are duplicated.
            config.do_.do_(body)
        }
    }
}
