/*
 * Resolves a FourthDependency and a PdfPageRasterizer for the given DI scope and returns them as a
 * DependencyPairAlt. For each type it logs the request, then looks for a cached instance in the
 * registry from DiContainer.registryOf. When none is found, it creates one through the registered
 * factory and caches it. Any failure of that attempt is caught, and the same steps run on the
 * registry from ScopeResolver.resolve(scope, scope); a failure there propagates. FourthDependency
 * is resolved before PdfPageRasterizer.
 */
package org.koin.generated.DefaultKy

internal class DualDependencyResolverAlt(val scope: DiContainer) :
    Function0<DependencyPairAlt> {

    override operator fun invoke(): DependencyPairAlt {
        // Example: on a first call with an empty instance list and a registered factory, the
        // factory runs once and its result is stored; a second invoke finds that instance and does
        // not call the factory again.
        val fourthDependency = let {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${FourthDependency::class}"
            )
            // The caught Throwable is not passed on, so if the fallback also fails, only the
            // ErrorMessages.notFound text is reported.
            runCatching {
                val registry = DiContainer.registryOf(scope)
                (registry.instances.find { it is FourthDependency }
                    ?: run {
                        val factory = registry.factories[FourthDependency::class]
                        val result = factory?.invoke()
                        // Messages differ by path: this one passes the simple class name to
                        // InstanceRegistry.notFoundMessage, while the fallback passes the Java
                        // class to ErrorMessages.notFound.
                        if (factory == null || result == null) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(FourthDependency::class.simpleName))
                        else registry.instances.add(result).let { result }
                    }) as? FourthDependency
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(FourthDependency::class.simpleName))
            }.getOrElse {
                // Fall back to the registry resolved for the scope itself
                val registry = ScopeResolver.resolve(scope, scope)
                (registry.instances.find { it is FourthDependency }
                    ?: run {
                        val factory = registry.factories[FourthDependency::class]
                        val result = factory?.invoke()
                        if (factory == null || result == null) {
                            throw DependencyNotFoundException(
                                ErrorMessages.notFound(FourthDependency::class.java)
                            )
                        } else registry.instances.add(result).let { result }
                    }) as? FourthDependency ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(FourthDependency::class.java)
                )
            }
        }
        // Reached only after fourthDependency has been resolved from one of its two registries.
        val pdfPageRasterizer = let {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${PdfPageRasterizer::class}"
            )
            runCatching {
                val registry = DiContainer.registryOf(scope)
                (registry.instances.find { it is PdfPageRasterizer }
                    ?: run {
                        val factory = registry.factories[PdfPageRasterizer::class]
                        val result = factory?.invoke()
                        if (factory == null || result == null) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(PdfPageRasterizer::class.simpleName))
                        else registry.instances.add(result).let { result }
                    }) as? PdfPageRasterizer
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(PdfPageRasterizer::class.simpleName))
            }.getOrElse {
                // Fall back to the registry resolved for the scope itself
                val registry = ScopeResolver.resolve(scope, scope)
                (registry.instances.find { it is PdfPageRasterizer }
                    ?: run {
                        val factory = registry.factories[PdfPageRasterizer::class]
                        val result = factory?.invoke()
                        // Nothing in this class catches this throw, so it ends invoke.
                        if (factory == null || result == null) {
                            throw DependencyNotFoundException(
                                ErrorMessages.notFound(PdfPageRasterizer::class.java)
                            )
                        } else registry.instances.add(result).let { result }
                    }) as? PdfPageRasterizer
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            PdfPageRasterizer::class.java
                        )
                    )
            }
        }
        // Arguments follow the resolution order, with FourthDependency first.
        return DependencyPairAlt(fourthDependency, pdfPageRasterizer)
    }
}
