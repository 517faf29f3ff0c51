/*
 * Resolves a ColorDependency and wraps it in a ColorDependencyProvider. It first tries the
 * container's own registry, then, after any exception, the registry returned by
 * ScopeResolver.resolve, in both cases preferring a stored instance over a new one from the
 * factory.
 */
package org.koin.generated.DefaultKy

internal class ContainerResolveSecondLambda(
    private val container: DiContainer,
) : Function0<ColorDependencyProvider> {
  public override fun invoke(): ColorDependencyProvider {
    val scope = container
    Logger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - ${
            ColorDependency::class}",
    )
    // Any exception thrown inside this block, not only a missing dependency, switches resolution
    // to the getOrElse branch.
    val instance = kotlin.runCatching {
      val registry = scope.registryOf()
      (instances(registry).firstOrNull { it is ColorDependency }
      ?: kotlin.run {
        // A missing factory leaves creator null, so the elvis below throws; a created object is
        // stored for reuse.
        val creator = factories(registry)[ColorDependency::class]
        creator?.invoke()
          ?.also {
            instances(registry).add(it)
          }
      } ?: throw DependencyNotFoundException(missingMessage(
          ColorDependency::class.simpleName,
      ))) as? ColorDependency ?: throw DependencyNotFoundException(missingMessage(
          ColorDependency::class.simpleName,
      ))
    }.getOrElse {
      // Exceptions from this fallback are not caught and propagate out of invoke.
      val registry = ScopeResolver.resolve(scope, scope)
      (instances(registry).firstOrNull { it is ColorDependency }
      ?: kotlin.run {
        val creator = factories(registry)[ColorDependency::class]
        creator?.invoke()
          ?.also {
            instances(registry).add(it)
          }
      } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ColorDependency::class.java)))
          as? ColorDependency ?: throw DependencyNotFoundException(ErrorMessages.notFound(ColorDependency::class.java))
    }
    return ColorDependencyProvider(instance = instance)
  }
}
