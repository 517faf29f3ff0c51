/*
 * Resolves a FourthDependency from the container and passes it to the ConfigFetcher constructor.
 * The lookup returns a stored instance, or creates and stores one through the factory keyed by
 * FourthDependency::class, and retries once against ScopeResolver.resolve after any exception.
 */
package org.koin.generated.DefaultKy

internal class ContainerResolveThirdLambda(
    private val container: DiContainer,
) : Function0<ConfigFetcher> {
  public override fun invoke(): ConfigFetcher {
    val scope = container
    Logger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - ${
            FourthDependency::class}",
    )
    // A failure from registryOf, the factory or the not-found throw is caught here and triggers
    // the retry below.
    val instance = kotlin.runCatching {
      val registry = scope.registryOf()
      (instances(registry).firstOrNull { it is FourthDependency }
      ?: kotlin.run {
        // Storing the new object means a second invoke returns this same instance.
        val creator = factories(registry)[FourthDependency::class]
        creator?.invoke()
          ?.also {
            instances(registry).add(it)
          }
      } ?: throw DependencyNotFoundException(missingMessage(
          FourthDependency::class.simpleName,
      ))) as? FourthDependency ?: throw DependencyNotFoundException(missingMessage(
          FourthDependency::class.simpleName,
      ))
    }.getOrElse {
      // This retry has no handler, so its exception leaves invoke.
      val registry = ScopeResolver.resolve(scope, scope)
      (instances(registry).firstOrNull { it is FourthDependency }
      ?: kotlin.run {
        val creator = factories(registry)[FourthDependency::class]
        creator?.invoke()
          ?.also {
            instances(registry).add(it)
          }
      } ?: throw DependencyNotFoundException(ErrorMessages.notFound(FourthDependency::class.java)))
          as? FourthDependency ?: throw DependencyNotFoundException(ErrorMessages.notFound(FourthDependency::class.java))
    }
    return ConfigFetcher(instance)
  }
}
