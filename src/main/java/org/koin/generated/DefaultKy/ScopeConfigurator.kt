/*
 * Adds the interceptor from the factory's ClientConfig to an OkHttp builder. It then returns
 * whatever HttpClientFactory.configureBuilder yields for that builder.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient

internal class ScopeConfigurator(
    private val factory: HttpClientFactory
) : (OkHttpClient.Builder) -> Any? {

    override fun invoke(it: OkHttpClient.Builder): Any? {
        val block = factory.configProvider
        it.addInterceptor((block as ClientConfig).settings)
        return HttpClientFactory.configureBuilder(factory, it)
    }
}
