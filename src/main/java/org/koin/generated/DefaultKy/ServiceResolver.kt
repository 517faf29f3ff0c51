/*
 * Looks up ContainerService in the global scope again each time it is invoked.
 */
package org.koin.generated.DefaultKy

object ServiceResolver : () -> ContainerService {
    override fun invoke(): ContainerService {
        return globalScope().getScoped(ContainerService::class)
    }
}
