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

        // Binds the mapped element, waits for the binding, then records whether the slot is still unfilled
        @JvmStatic
        suspend fun processData(handler: ElementDataHandler, data: ELKData, dataResponse: ElkDataResponse, fillId: String) {
            // A null mapping result means nothing is bound and the fill state stays untouched.
            val elementContainer = dataResponse.mapData(
                    base = data,
                    id = fillId
            )

            // The binding finishes before the fill-state update, so that reflects the bound slot;
            // webAuthTag must be the UI storage (ColorModeHolder) or the cast throws.
            elementContainer?.let { container ->
                (handler.webAuthTag as ColorModeHolder)
                    .setElementData(
                        link = fillId,
                        data = container
                    )

                handler.webAuthTag
                    .setFlag(
                        key = fillId,
                        value = !container.isFill
                    )
            }
        }

    }
}
