/*
 * Builds a DependencyBundle from five dependencies, resolving each one in turn with the same
 * two-stage lookup. For each type, the primary stage takes the registry from
 * DiContainer.registryOf(scope) and scans its instance list for the first object of that type. If
 * none is found, it calls the factory registered for that class and appends the result to the
 * list, so later lookups reuse it. Any exception in that stage is swallowed, and the same search
 * runs against the registry from ScopeResolver.resolve. The five values are resolved in a fixed
 * order and then passed together to the DependencyBundle constructor.
 */
package org.koin.generated.DefaultKy

/**
 * Holds the container that both registries are derived from. Each invoke() call runs a fresh
 * resolution, so whether it returns shared instances depends only on what the registries already
 * hold.
 */
class DependencyBundleFactory2(private val scope: DiContainer) : Function0<DependencyBundle> {
  // Each dependency is looked up in the scope's registry first; if that fails, the fallback registry is searched.
  public override operator fun invoke(): DependencyBundle {
    // The log entry is written before the lookup, so it appears even when both stages then fail.
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")
    // runCatching catches any Throwable raised in this block, including one thrown by the factory
    // itself, and getOrElse discards it. Only an exception from the fallback block leaves
    // invoke().
    val containerDependency: ContainerDependency = runCatching {
        val i: InstanceRegistry = DiContainer.registryOf(scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        // Linear scan in list order: the first element that passes the is-check wins, so a subtype
        // instance stored earlier is returned ahead of an exact match later in the list.
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is ContainerDependency) { z = x; break } }
        // Factories are looked up by the exact KClass key. An absent key gives a null maker, which
        // the safe call turns into a null instance, so a missing factory and a factory returning
        // null both end in the throw below.
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(ContainerDependency::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        // Appending the new object caches it: if the list was empty and the factory produced r,
        // the list becomes [r], and the next request for this type finds r in the scan without
        // calling the factory.
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        // A scanned element always passes this cast; only a factory result of another type fails
        // it, and that object has already been appended before the exception is thrown.
        z as? ContainerDependency ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
    }.getOrElse {
        // The fallback repeats the primary search step for step against the registry returned by
        // ScopeResolver.resolve, so a factory may run here even if it already ran and threw in the
        // primary stage.
        val i: InstanceRegistry = ScopeResolver.resolve(scope, scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is ContainerDependency) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(ContainerDependency::class)
        val instance: Any? = maker?.invoke()
        // Fallback failures build their message from the Java class through ErrorMessages,
        // not from the simple name used by the primary lookup.
        val entry: Any = instance ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? ContainerDependency ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
    }
    // Each lookup runs only after the previous one succeeded; an exception here leaves the
    // ContainerDependency created above in its registry's list, and no bundle is returned.
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyTwo::class}")
    val dependencyTwo: DependencyTwo = runCatching {
        val i: InstanceRegistry = DiContainer.registryOf(scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is DependencyTwo) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(DependencyTwo::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? DependencyTwo ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
    }.getOrElse {
        val i: InstanceRegistry = ScopeResolver.resolve(scope, scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is DependencyTwo) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(DependencyTwo::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? DependencyTwo ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")
    val webAuthTag: WebAuthTag = runCatching {
        val i: InstanceRegistry = DiContainer.registryOf(scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is WebAuthTag) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(WebAuthTag::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? WebAuthTag ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
    }.getOrElse {
        val i: InstanceRegistry = ScopeResolver.resolve(scope, scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is WebAuthTag) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(WebAuthTag::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? WebAuthTag ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyFive::class}")
    // Same two-stage lookup as above; any change to the search or caching steps must be made in
    // each of the five copies and in their fallback blocks to keep them consistent.
    val dependencyFive: DependencyFive = runCatching {
        val i: InstanceRegistry = DiContainer.registryOf(scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is DependencyFive) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(DependencyFive::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyFive::class.simpleName))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? DependencyFive ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyFive::class.simpleName))
    }.getOrElse {
        val i: InstanceRegistry = ScopeResolver.resolve(scope, scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is DependencyFive) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(DependencyFive::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? DependencyFive ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkEventReporter::class}")
    val elkEventReporter: ElkEventReporter = runCatching {
        val i: InstanceRegistry = DiContainer.registryOf(scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is ElkEventReporter) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(ElkEventReporter::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkEventReporter::class.simpleName))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? ElkEventReporter ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkEventReporter::class.simpleName))
    }.getOrElse {
        val i: InstanceRegistry = ScopeResolver.resolve(scope, scope)
        var z: Any? = null
        val instances: MutableList<Any> = InstanceRegistry.instances(i)
        val iterator: Iterator<Any> = instances.iterator()
        while (iterator.hasNext()) { val x: Any? = iterator.next()
            if (x is ElkEventReporter) { z = x; break } }
        if (z === null) { val maker: Function0<Any?>? = InstanceRegistry.factories(i).get(ElkEventReporter::class)
        val instance: Any? = maker?.invoke()
        val entry: Any = instance ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkEventReporter::class.java))
        InstanceRegistry.instances(i).add(entry)
        z = entry }
        z as? ElkEventReporter ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkEventReporter::class.java))
    }
    // Arguments are passed positionally in the order the lookups ran, and none can be null, since
    // every path that yields no object throws.
    return DependencyBundle(containerDependency, dependencyTwo, webAuthTag, dependencyFive, elkEventReporter)
  }
}
