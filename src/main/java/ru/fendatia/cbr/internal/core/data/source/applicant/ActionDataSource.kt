package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest

/** The verification server's requests on an applicant's action, by the action's id. */
internal interface ActionDataSource {
    suspend fun setPending(actionId: String): Boolean

    suspend fun setAllowChecks(actionId: String, data: AllowChecksRequest)
}
