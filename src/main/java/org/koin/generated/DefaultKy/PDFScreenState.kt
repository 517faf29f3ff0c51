/*
 * Immutable state of a PDF screen; EMPTY is the starting state: loading, no error, zero progress,
 * no pages.
 */
package org.koin.generated.DefaultKy

import android.graphics.Bitmap

data class PDFScreenState(
    val isLoading: Boolean,
    val isError: Boolean,
    val progress: Float,
    val property: PartnerConfig,
    val images: List<Bitmap>
) {
    companion object {
        val EMPTY = PDFScreenState(true, false, 0f, PartnerConfig(), listOf())
    }
}
