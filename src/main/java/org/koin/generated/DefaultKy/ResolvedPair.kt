/*
 * Pairs an AppStateHolder with a ContainerDependency; data class equality compares both.
 */
package org.koin.generated.DefaultKy

data class ResolvedPair(
    val appState: AppStateHolder,
    val dependency: ContainerDependency,
)
