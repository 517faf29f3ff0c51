/*
 * Emits the given stand name into this result's finalWriter, suspending until the emit returns.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.StandName

suspend fun ResolutionResult.setStandName(name: StandName) {
    finalWriter.emit(name)
}
