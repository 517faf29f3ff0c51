/*
 * Starts the owner's startup, refreshes its repository, then launches an EmptyStringEmitter block
 * on the resolution's secondary scope.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch

class StartupCoroutine(
    private val owner: ScreenController
) {
    fun run() {
        owner.startup.start()
        owner.repository.refresh()
        val resolution = owner.resolution
        val primary = resolution.primary
        primary.secondary.launch(block = EmptyStringEmitter(resolution))
    }
}
