/*
 * Turns HttpClientFactory.configureBuilder into a function over OkHttpClient.Builder, passing the
 * held factory with each builder and returning the result unchanged.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient

internal class HttpClientConfigurer(
    private val factory: HttpClientFactory
) : (OkHttpClient.Builder) -> Any? {
    override fun invoke(builder: OkHttpClient.Builder): Any? = HttpClientFactory.configureBuilder(factory, builder)
}
