/*
 * Applies the partner settings in order: the storage value, a login manager for the stand, the
 * user id, then the partner id and key, and last the partner check coroutine. The first three
 * steps are skipped for null arguments, while the partner step always runs.
 */
package sid.sdk.init

import eo.CoroutineBuilders

import org.koin.generated.DefaultKy.CoroutineScopeProvider
import org.koin.generated.DefaultKy.DelayedJobBlock
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.PartnerCheckStarter
import org.koin.generated.DefaultKy.PartnerCheckTask
import org.koin.generated.DefaultKy.PartnerStorageImpl
import org.koin.generated.DefaultKy.SettingsComponents

import sid.sdk.global.models.StandName

/** Action of 'setMainSettings': stores the general settings of the partner and starts the partner check once. */
private class SetMainSettingsAction(
    private val storageValue: String?,
    private val standName: StandName?,
    private val userId: String?,
    private val partnerId: String?,
    private val partnerKey: String?,
) : () -> Unit {

    override operator fun invoke() {
        storageValue?.let { (SID.Settings.generalRamStorage as GeneralRamStorage).store(it) }
        standName?.let { SID.Login.createLoginManager(it) }
        userId?.let { SID.Login.setUserID(it) }

        val partnerHolder = SettingsComponents.current().partnerHolder
        val oldPartner = (partnerHolder.storage as PartnerStorageImpl).current()
        // Null arguments still overwrite the stored fields, so partnerId = null clears a stored
        // id.
        val newPartner = oldPartner.copy(partnerId = partnerId, partnerKey = partnerKey)
        (partnerHolder.storage as PartnerStorageImpl).store(newPartner)

        // Once started is true, later calls only update the settings above.
        if (PartnerCheckStarter.started) return
        PartnerCheckStarter.started = true
        val checker = PartnerCheckStarter.checker.value
        synchronized(checker) {
            val runner = checker.runner
            val task = PartnerCheckTask(checker)
            // Reading, cancelling and replacing runner.job all happen under the checker lock.
            val previousJob = runner.job
            val scope = (runner.scopeProvider as CoroutineScopeProvider).scope()
            // A running check is cancelled before the new one is launched.
            previousJob?.cancel()
            runner.job = CoroutineBuilders.launch(scope, block = DelayedJobBlock(0L, null, runner, task))
            // The new job is launched either way; pending is reset to false only when it was true.
            if (checker.pending) {
                checker.pending = false
            }
        }
    }
}
