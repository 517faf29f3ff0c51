package org.koin.generated.DefaultKy

import java.util.concurrent.ConcurrentHashMap
import sid.sdk.ui.models.root.ELKData

class ElementDataHandler(
        val containerDependency: ContainerDependency,
        val dependencyTwo: DependencyTwo,
        val webAuthTag: WebAuthTag,
        val appStateHolder: AppStateHolder,
        val dependencyFive: DependencyFive
) {
    /**
     * Concurrent map, so responses can be cached from several coroutines without external locking.
     */
    val cache = ConcurrentHashMap<String, ElkDataResponse>()

    companion object {

        // Binds the mapped element, waits for the binding job, then records whether the slot is still unfilled
        @JvmStatic
        suspend fun processData(handler: ElementDataHandler, data: ELKData, dataResponse: ElkDataResponse, fillId: String) {
            // A null mapping result means nothing is bound and the fill state stays untouched.
            val elementContainer = ElkDataMapper.mapData(
                    dataRedis = dataResponse,
                    data = data,
                    contentId = fillId
            )

            // The join makes the fill-state update run only after binding has finished, so it
            // reflects the bound slot; webAuthTag must be a ColorModeUpdater or the cast throws.
            elementContainer?.let { container ->
                (handler.webAuthTag as ColorModeUpdater)
                    .bindElement(
                        slotId = fillId,
                        container = container
                    ).join()

                (handler.webAuthTag as ColorModeUpdater)
                    .updateFillState(
                        id = fillId,
                        tag = !container.isFill()
                    )
            }
        }

    }
}
