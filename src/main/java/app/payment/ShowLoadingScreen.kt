/*
 * Public action result that only carries a LoadingStatus value.
 */
package app.payment

data class ShowLoadingScreen(val loadingStatus: LoadingStatus) : ActionResult()
