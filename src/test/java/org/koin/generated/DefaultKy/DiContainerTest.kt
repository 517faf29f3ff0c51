package org.koin.generated.DefaultKy

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ID SDK's resolvers: the scope's own registry first, then the scope above it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiContainerTest {
    private class Service : ContainerService {
        override val partnerName: String? = null
    }

    @Test
    fun factoryRunsOnceAndItsInstanceIsKept() {
        val scope = DiContainer(parent = DiContainer())
        var made = 0
        scope.registry.factories[ContainerService::class] = { made++; Service() }

        val first = DependencyLookup(scope).invoke().dependency
        val second = DependencyLookup(scope).invoke().dependency

        assertSame(first, second)
        assertEquals(1, made)
        assertTrue(scope.registry.instances.contains(first))
    }

    @Test
    fun lookupFallsBackToTheScopeAbove() {
        val parent = DiContainer()
        val service = Service()
        parent.registry.instances.add(service)

        assertSame(service, DependencyLookup(DiContainer(parent)).invoke().dependency)
    }

    @Test
    fun missingInBothRegistriesThrows() {
        val error = runCatching { DependencyLookup(DiContainer(DiContainer())).invoke() }.exceptionOrNull()

        assertTrue(error is MissingDependencyException)
        assertTrue(error!!.message!!.contains("ContainerService"))
    }
}
