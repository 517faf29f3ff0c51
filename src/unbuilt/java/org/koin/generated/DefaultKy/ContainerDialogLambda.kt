/*
 * Supplies list content from a PDF owner. Each invocation reads the page count from owner through
 * PdfPageContent. It then passes that count, a PrefixedIndexFormatter over title, and a
 * PdfPageRenderer carrying all six fields to k2.m0_2.d.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ContainerDialogLambda(
    @JvmField val mode: Int,
    @JvmField val style: Int,
    @JvmField val context: Context,
    @JvmField val palette: m3.c2_2,
    @JvmField val owner: m3.i5_2,
    @JvmField val title: String
) : (k2.m0_2) -> Unit {
    override fun invoke(listScope: k2.m0_2) {
        val pageCount = PdfPageContent.pageCount(owner)
        // Adds one lazy item per page, keyed by the title-prefixed index.
        k2.m0_2.d(
            listScope,
            pageCount,
            PrefixedIndexFormatter(title),
            null,
            u3.i_2.c(
                393773552,
                true,
                PdfPageRenderer(mode, style, context, palette, owner, title)
            ),
            4,
            null
        )
    }
}
