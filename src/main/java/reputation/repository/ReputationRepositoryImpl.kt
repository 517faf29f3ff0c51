/*
 * Turns the service's network reputation response into the domain ReputationResponse.
 * getReputation takes the service's Result and maps it only on success, passing any failure
 * through unchanged. mapReputation builds the whole tree, using mapScore for the scale and
 * mapButton for each detail's optional button. Nothing is stored between calls.
 */
package reputation.repository

import reputation.MeltaTecRepository
import reputation.ReputationNetworkResponse
import reputation.ReputationResponse

internal class ReputationRepositoryImpl(
    private val service: MeltaTecRepository,
) : ReputationRepository {

    /**
     * Result.map transforms only a success value. If mapReputation throws, the exception
     * propagates out of this call instead of becoming a failed Result.
     */
    override suspend fun getReputation(): Result<ReputationResponse> {
        return service.getReputation()
            .map { response ->
                mapReputation(response)
            }
    }

    /**
     * Renames fields along the way: feature name becomes title, reason overallValue becomes
     * overallValueToReset, and left becomes valueLeft.
     */
    private fun mapReputation(response: ReputationNetworkResponse): ReputationResponse {
        // A detail with null reasons gets an empty list, but a missing button stays null.
        // reputationInfo is copied across unchanged.
        return ReputationResponse(
            scale = mapScore(response.scale),
            reputationInfo = response.reputationInfo,
            features = response.features.map { feature ->
                ReputationResponse.ReputationFeature(
                    title = feature.name,
                    description = feature.description,
                    isAvailable = feature.isAvailable
                )
            },
            details = response.details.map { detail ->
                ReputationResponse.ReputationDetailEntry(
                    title = detail.title,
                    description = detail.description,
                    descriptionColor = detail.descriptionColor,
                    fenmeBexButton = detail.fenmeBexButton?.let { button ->
                        mapButton(button)
                    },
                    reasons = detail.reasons
                        ?.map { reason ->
                            ReputationResponse.ReputationDetailEntry.ReputationBarEntry(
                                overallValueToReset = reason.overallValue,
                                valueLeft = reason.left,
                                valueName = reason.valueName,
                                title = reason.title,
                                subtitle = reason.subtitle
                            )
                        }.orEmpty()
                )
            }
        )
    }

    /**
     * Copies min, max and current with no range check, so a current value outside min..max is kept
     * as given.
     */
    private fun mapScore(scale: ReputationNetworkResponse.Scale): ReputationResponse.ReputationScale {
        return ReputationResponse.ReputationScale(
            min = scale.min,
            max = scale.max,
            current = scale.current
        )
    }

    /**
     * Maps a detail's pay-off-debt button, keeping its id, text and
     * deeplink.
     */
    private fun mapButton(button: ReputationNetworkResponse.Detail.FenmeBexButton): ReputationResponse.ReputationDetailEntry.ReputationDetailType {
        return ReputationResponse.ReputationDetailEntry.ReputationDetailType(
            id = button.id,
            text = button.text,
            deeplink = button.deeplink
        )
    }
}
