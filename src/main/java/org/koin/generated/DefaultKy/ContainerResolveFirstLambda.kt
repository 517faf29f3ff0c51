/*
 * Resolves a ComponentBundle from the container, reusing a stored instance or building and storing
 * one with its registered factory, and wraps it in a ComponentBundleProvider. If that attempt
 * throws, the same lookup runs again on the registry from ScopeResolver.resolve.
 */
package org.koin.generated.DefaultKy

internal class ContainerResolveFirstLambda(
    private val container: DiContainer,
) : Function0<ComponentBundleProvider> {
  public override fun invoke(): ComponentBundleProvider {
    val scope = container
    Logger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - ${
            ComponentBundle::class}",
    )
    // runCatching traps any throwable, including ones from registryOf or the factory, so every
    // failure here leads to the second attempt.
    val instance = kotlin.runCatching {
      val registry = scope.registryOf()
      (instances(registry).firstOrNull { it is ComponentBundle }
      ?: kotlin.run {
        // Runs only on a cache miss; adding the result to instances lets later calls find it
        // without calling the factory again.
        val creator = factories(registry)[ComponentBundle::class]
        creator?.invoke()
          ?.also {
            instances(registry).add(it)
          }
      } ?: throw DependencyNotFoundException(missingMessage(
          ComponentBundle::class.simpleName,
      ))) as? ComponentBundle ?: throw DependencyNotFoundException(missingMessage(
          ComponentBundle::class.simpleName,
      ))
    }.getOrElse {
      // Nothing catches failures in this attempt, so its DependencyNotFoundException reaches the
      // caller.
      val registry = ScopeResolver.resolve(scope, scope)
      (instances(registry).firstOrNull { it is ComponentBundle }
      ?: kotlin.run {
        val creator = factories(registry)[ComponentBundle::class]
        creator?.invoke()
          ?.also {
            instances(registry).add(it)
          }
      } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ComponentBundle::class.java)))
          as? ComponentBundle ?: throw DependencyNotFoundException(ErrorMessages.notFound(ComponentBundle::class.java))
    }
    return ComponentBundleProvider(instance = instance)
  }
}
