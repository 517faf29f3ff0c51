/*
 * Switches the SDK to the stand given by name by setting the shared RAM storage state and
 * injecting a key built from that name. Under the old flow, it also replaces
 * SID.Login.loginManager with a new SidLoginManager, but only inside SID.runIfInitialized.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.NameKeyFactory
import org.koin.generated.DefaultKy.SidLoginManager
import sid.sdk.global.models.StandName

internal class CreateLoginManagerAction(
    private val name: StandName,
) : () -> Unit {
    override fun invoke() {
        if (SID.Login.isNewAuth) {
            with(SID.Login.authInitializer.bundle) {
                (resultHolder.appState as GeneralRamStorage).setState(name)
                (resultHolder.appState as GeneralRamStorage).inject(NameKeyFactory.create(name))
            }
        } else {
            // Returns early, touching no storage, when loginManager is null and name already
            // equals manager.standName.
            if (SID.Login.loginManager == null && name == SID.Login.manager.standName) {
                return
            }
            (SID.Login.generalRamStorage as GeneralRamStorage).setState(name)
            SID.runIfInitialized {
                val newManager = SidLoginManager(name)
                (SID.Login.generalRamStorage as GeneralRamStorage).inject(NameKeyFactory.create(name))
                SID.Login.loginManager = newManager
                newManager
            }
        }
    }
}
