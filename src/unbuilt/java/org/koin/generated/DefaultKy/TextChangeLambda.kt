/*
 * Returns early on any null argument and otherwise forwards the URL and flag to the first
 * callback. It calls the second callback unless the URL is empty or one of three known URLs.
 */
package org.koin.generated.DefaultKy

internal class TextChangeLambda(
  private val `$onChange`: (String, Boolean) -> Unit,
  private val `$onEmpty`: () -> Unit,
) : (String?, Boolean?) -> Unit {
  override fun invoke(url: String?, isSecure: Boolean?) {
    url ?: return
    isSecure ?: return
    `$onChange`(url, isSecure)
    if (url != "" && url != defaultUrl && url != homeUrl && url != blankUrl) {
      `$onEmpty`()
    }
  }
}
