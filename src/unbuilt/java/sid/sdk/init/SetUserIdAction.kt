/*
 * Hands the identifier to a storage component in a coroutine started on that component's own
 * scope. The component is authInitializer's import_ when SID.Login.isNewAuth is true, and
 * ll1llllllllIl1lll.do_().new_ otherwise.
 */
package sid.sdk.init

import coroutines.CoroutineBuilders
import org.koin.generated.DefaultKy.IIIIII11IIIIIIII
import org.koin.generated.DefaultKy.IIIIlIIIIIIIlIIIII
import org.koin.generated.DefaultKy.l1lllllllllll1ll
import org.koin.generated.DefaultKy.ll1llllllllIl1lll

private class SetUserIdAction(private val identifier: String) : () -> Unit {
    override fun invoke() {
        if (SID.Login.isNewAuth) {
            val builder = SID.Login.authInitializer
            val config = builder.do_
            val storage = config.import_
            // launch returns at once, so the block's work with the identifier may not have
            // finished when invoke returns.
            CoroutineBuilders.launch((storage.if_ as IIIIlIIIIIIIlIIIII).if_(), null, null, l1lllllllllll1ll(storage, identifier, null), 3, null)
        } else {
            val storage = ll1llllllllIl1lll.do_().new_
            CoroutineBuilders.launch((storage.if_ as IIIIlIIIIIIIlIIIII).if_(), null, null, IIIIII11IIIIIIII(storage, identifier, null), 3, null)
        }
    }
}
