/*
 * Runs logout work. If tokenHolder.do_() returns false, it logs a logout entry tagged APP_TOKEN
 * and calls if_() on the object under tokenHolder.for_.do_. It then starts three coroutines: one
 * for the storage component, one for the performer and one for the config from
 * SID.Login.authInitializer. Each runs on the scope that its component's IIIIlIIIIIIIlIIIII.if_()
 * returns. None is awaited, so invoke returns before they finish and their order is not fixed.
 */
package sid.sdk.init

import coroutines.CoroutineBuilders
import org.koin.generated.DefaultKy.IIIIIIIII1IIIIIII
import org.koin.generated.DefaultKy.IIIIIIIIIlIII
import org.koin.generated.DefaultKy.IIIIIl11IIIIIII
import org.koin.generated.DefaultKy.IIIIIlIIIIII
import org.koin.generated.DefaultKy.IIIIlIIIIIIIlIIIII
import org.koin.generated.DefaultKy.lIllIll
import org.koin.generated.DefaultKy.lIllllllIlll
import org.koin.generated.DefaultKy.ll1lllllllIl1lll
import org.koin.generated.DefaultKy.ll1llllllllIl1lll
import org.koin.generated.DefaultKy.lllIllllIlllll
import org.koin.generated.DefaultKy.llllllllIll

private object LogoutAction : () -> Unit {
    override fun invoke() {
        val tokenHolder = ll1lllllllIl1lll.do_.value as IIIIIIIII1IIIIIII
        if (!tokenHolder.do_()) {
            lIllIll.do__3("APP_TOKEN", "logout", false, 12)
            (tokenHolder.for_.do_ as IIIIIlIIIIII).if_()
        }

        // Каждая задача запускается в области своего компонента
        val storage = ll1llllllllIl1lll.do_().try_.do_ as lIllllllIlll
        // The returned job is not kept, so this code can neither cancel it nor wait for it.
        CoroutineBuilders.launch((storage.do_ as IIIIlIIIIIIIlIIIII).if_(), null, null, llllllllIll(storage, null), 3, null)

        val performer = ll1llllllllIl1lll.do_().native_.do_ as lllIllllIlllll
        // The performer's work starts whether or not the storage job above has finished.
        CoroutineBuilders.launch((performer.do_ as IIIIlIIIIIIIlIIIII).if_(), null, null, IIIIIIIIIlIII(performer, null), 3, null)

        val config = SID.Login.authInitializer.do_.for_
        CoroutineBuilders.launch((config.for_ as IIIIlIIIIIIIlIIIII).if_(), null, null, IIIIIl11IIIIIII(config, null), 3, null)
    }
}
