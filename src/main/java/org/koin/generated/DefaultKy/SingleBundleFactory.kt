/*
 * Resolves a single ElkEventReporter and wraps it in a SingleBundle. The primary lookup uses the
 * registry from DiContainer.registryOf(scope). It returns the first instance in the list that is
 * an ElkEventReporter, or else calls the factory registered under that class and appends its
 * result so later calls reuse it. Any exception there, including a missing factory, switches to
 * the same search in the registry from ScopeResolver.resolve.
 */
package org.koin.generated.DefaultKy

class SingleBundleFactory(private val scope: DiContainer) : Function0<SingleBundle> {
  // The dependency is looked up in the scope's registry first; if that fails, the fallback registry is searched.
  public override operator fun invoke(): SingleBundle {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkEventReporter::class}")
    val elkEventReporter: ElkEventReporter = runCatching {
        val registry: InstanceRegistry = DiContainer.registryOf(scope)
        var found: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(registry)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val candidate: Any? = iterator.next()
            if (candidate is ElkEventReporter) { found = candidate; break } }
        if (found === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(registry).get(ElkEventReporter::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkEventReporter::class.simpleName))
        // Caching step: on an empty list with a factory producing r, the list becomes [r], so the
        // next invoke() finds r by scanning and skips the factory.
        InstanceRegistry.instances(registry).add(entry)
        found = entry }
        found as? ElkEventReporter ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkEventReporter::class.simpleName))
    }.getOrElse {
        val registry: InstanceRegistry = ScopeResolver.resolve(scope, scope)
        var found: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(registry)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val candidate: Any? = iterator.next()
            if (candidate is ElkEventReporter) { found = candidate; break } }
        if (found === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(registry).get(ElkEventReporter::class)
        val instance: Any? = maker?.invoke()
        // A missing factory or a null result from it raises DependencyNotFoundException with the
        // ErrorMessages text.
        val entry: Any = instance ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkEventReporter::class.java))
        InstanceRegistry.instances(registry).add(entry)
        found = entry }
        // Only fallback failures escape invoke(); the primary stage's exception is discarded by
        // getOrElse.
        found as? ElkEventReporter ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkEventReporter::class.java))
    }
    return SingleBundle(elkEventReporter)
  }
}
