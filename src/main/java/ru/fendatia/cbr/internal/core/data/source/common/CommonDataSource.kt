package ru.fendatia.cbr.internal.core.data.source.common

import ru.fendatia.cbr.core.data.model.CBRInitConfig
import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.remote.RemoteConfigResponse
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder

/** The verification server's answers that the SDK's data repository keeps. */
internal interface CommonDataSource {
    suspend fun fetchConfig(source: CBRInitConfig, language: String): RemoteConfigResponse

    suspend fun fetchRemoteConfig(language: String): RemoteConfigResponse

    suspend fun fetchApplicant(): Applicant

    /** The applicant with the actions that its verification level asks for. */
    suspend fun fetchApplicantActions(): Applicant

    /** The applicant as its keeper (the host's account) sees it. */
    suspend fun fetchApplicantKeeper(): Applicant

    /** The server's values of the flags named in [keys]. */
    suspend fun fetchFeatureFlags(keys: List<String>): Map<String, FeatureFlagsHolder.FeatureFlag>
}
