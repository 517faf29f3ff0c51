package org.koin.generated.DefaultKy

private class HttpClientConfigurer(
    private val factory: HttpClientFactory
) : (sp.e0_2.a_2) -> Any? {
    /**
     * Hands each builder to the factory and passes its result straight back.
     */
    override fun invoke(builder: sp.e0_2.a_2): Any? = factory.configureBuilder(builder)
}
