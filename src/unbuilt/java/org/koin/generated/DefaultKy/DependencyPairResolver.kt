/*
 * Builds an AuthRedirectHandler from two dependencies, resolved in a fixed order. Each lookup logs
 * a message, tries the container registry first, and then falls back to the scope resolver. A
 * DependencyNotFoundException is thrown if both lookups miss.
 */
package org.koin.generated.DefaultKy

class DependencyPairResolver(private val scope: DiContainer) : () -> AuthRedirectHandler {
    override fun invoke(): AuthRedirectHandler {
        val firstMessage = "Запрошена зависимость с добавлением в контейнер - " + ContainerService::class;
        Logger.log("DI CONTAINER", firstMessage);
        // runCatching turns any exception from the registry into a failed result, so the fallback
        // lookup runs.
        val firstResult = runCatching<ContainerService> { -> this.scope.registry.get<ContainerService>() };
        // On failure the dependency is looked up again in the resolved fallback registry
        val firstDependency = if (firstResult.isSuccess) firstResult.getOrThrow() else (ScopeResolver.resolve(this.scope, this.scope).get(ContainerService::class) ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java)));
        // The second dependency is resolved only after the first succeeds. A missing first
        // dependency throws before this message is logged.
        val secondMessage = "Запрошена зависимость с добавлением в контейнер - " + SecondaryService::class;
        Logger.log("DI CONTAINER", secondMessage);
        val secondResult = runCatching<SecondaryService> { -> this.scope.registry.get<SecondaryService>() };
        return AuthRedirectHandler(firstDependency, (if (secondResult.isSuccess) secondResult.getOrThrow() else (ScopeResolver.resolve(this.scope, this.scope).get(SecondaryService::class) ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java)))));
    }
}
