package org.koin.generated.DefaultKy

internal class ScopeConfigurator(
    private val factory: HttpClientFactory
) : (sp.e0_2.a_2) -> Any? {

    override fun invoke(it: sp.e0_2.a_2): Any? {
        // The cast below throws ClassCastException if configProvider is not a ClientConfig.
        val block = factory.configProvider
        it.a((block as ClientConfig).settings)
        // Settings are applied to the builder before configureBuilder runs.
        return HttpClientFactory.configureBuilder(factory, it)
    }
}
