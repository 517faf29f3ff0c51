/*
 * Supplies Android Resources from the DI container, wrapped in a ResourcesResult. Each call logs
 * the request, then resolves Resources from the container's own registry, and falls back to the
 * scope registry if that throws.
 */
package org.koin.generated.DefaultKy

import android.content.res.Resources
import kotlin.jvm.internal.Lambda

internal class ResourcesProvider(private val container: DiContainer) : Lambda<ResourcesResult>(0), () -> ResourcesResult {
    override fun invoke(): ResourcesResult {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${Resources::class}",
            null,
            12,
        )
        // Falls back to the scope's registry when the container's own registry cannot supply Resources.
        val res =
            runCatching {
                container.resolve(DiContainer.registryOf(container)) {
                    DependencyNotFoundException(
                        
                            InstanceRegistry
                                .notFoundMessage(
                                    Resources::class.simpleName,
                                ),
                    )
                }
            }.getOrElse {
                // Any exception from the first lookup, not only a not-found one, triggers this
                // retry.
                container.resolve(ScopeResolver.resolve(container, container)) {
                    DependencyNotFoundException(ErrorMessages.notFound(Resources::class.java))
                }
            }
        return ResourcesResult(resource = res)
    }

    /**
     * Reuses the first cached Resources in the registry; otherwise runs the factory keyed by
     * Resources::class and caches its result. A missing factory or a non-Resources value throws
     * the given exception.
     */
    private fun DiContainer.resolve(
        registry: InstanceRegistry,
        missingException: () -> DependencyNotFoundException,
    ): Resources =
        (
            InstanceRegistry.instances(registry).firstOrNull { it is Resources }
                ?: (InstanceRegistry.factories(registry)[Resources::class]?.invoke() ?: throw missingException())
                    .also { InstanceRegistry.instances(registry).add(it) }
        ) as? Resources ?: throw missingException()
}
