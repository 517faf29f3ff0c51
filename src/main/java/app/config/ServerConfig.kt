/*
 * Holds the current base URL in process memory, replaced via setBaseUrl.
 */
package app.config

object ServerConfig {

    private var baseUrl: String = "https://demo-cs.carsharing.example/"

    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrl = url
    }

}
