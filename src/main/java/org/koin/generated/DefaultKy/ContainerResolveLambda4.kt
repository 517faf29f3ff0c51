/*
 * Resolves an AppStateHolder and wraps it in a new ConfigHolder. A lookup returns the first
 * instance of that type in the registry's instance list. If there is none, it invokes the factory
 * registered for the class and appends the result, so later lookups in that registry reuse it. The
 * first attempt uses DiContainer.registryOf. Any exception there sends control to the same lookup
 * against ScopeResolver.resolve, whose failure propagates to the caller.
 */
package org.koin.generated.DefaultKy

public class ContainerResolveLambda4(
    public val container: DiContainer,
) : Function0<ConfigHolder> {
    override fun invoke(): ConfigHolder {
        val holder = container

        Logger.log(
          "DI CONTAINER",
          "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}",
          null,
          12,
        )
        // runCatching also captures exceptions thrown inside the factory, so a failing factory
        // triggers the fallback too.
        val result = runCatching {
          val registry = DiContainer.registryOf(holder)
          val instance = InstanceRegistry.instances(registry).firstOrNull { it is AppStateHolder }
            ?: run {
              val factory = InstanceRegistry.factories(registry)[AppStateHolder::class]
              val created = factory?.invoke()
                ?: throw DependencyNotFoundException(
                  InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName),
                )
              InstanceRegistry.instances(registry).add(created)
              created
            }
          instance as? AppStateHolder
            ?: throw DependencyNotFoundException(
              InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName),
            )
        }
        val appStateHolder: AppStateHolder = if (result.exceptionOrNull() != null) {
          // Falls back to the container's other registry when the first lookup failed
          val registry = ScopeResolver.resolve(holder, holder)
          val instance = InstanceRegistry.instances(registry).firstOrNull { it is AppStateHolder }
            ?: run {
              val factory = InstanceRegistry.factories(registry)[AppStateHolder::class]
              val created = factory?.invoke()
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
              InstanceRegistry.instances(registry).add(created)
              created
            }
          instance as? AppStateHolder
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
        } else {
          // Reached only on success, so getOrThrow just unwraps the value.
          result.getOrThrow()
        }
        return ConfigHolder(appStateHolder)
    }
}
