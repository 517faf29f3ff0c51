/*
 * Emits the account id into the snapshot's writer, suspending until the emit call returns.
 */
package org.koin.generated.DefaultKy

suspend fun fetchLoyaltyBalance(snapshot: ResolutionResult, accountId: String) {
    snapshot.writer.emit(accountId)
}
