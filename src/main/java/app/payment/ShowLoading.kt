/*
 * Feature state that carries the single loading status to show.
 */
package app.payment

internal data class ShowLoading(val loadingStatus: LoadingStatus) : BaseFeature()
