/*
 * Draws one PDF page inside a list item as an image sized pageWidth by pageHeight. The image is
 * keyed by fileKey and page number and labeled with page N of M text in Russian. render checks the
 * change flags and may return early. Otherwise it keeps a per-page value obtained through the
 * composer and builds an image request from it. invoke only forwards to render.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.graphics.Bitmap
import m3.i5_2
import m3.v4_2

public class PdfPageRenderer(
  val pageWidth: Int,
  val pageHeight: Int,
  val context: Context,
  val pagesState: m3.c2_2<*>,
  val pageCountState: i5_2<*>,
  val fileKey: String,
) : ml.o_2<k2.f_2, Int, m3.l_2, Int, Unit> {
  fun render(itemScope: k2.f_2, page: Int, composer: m3.l_2, changed: Int) {
    var dirty = changed
    // 0x70 is 112. When no flags in that range come in, dirty gains 32 if composer.c(page) is
    // true, else 16.
    if ((changed and 0x70) == 0) {
      dirty = (if (composer.c(page)) 32 else 16) or changed
    }
    // The mask 0x2d1 is 721 (512+128+64+16+1), and 144 is 128+16. For example, changed 128 with
    // c(page) false gives 144, so the body is skipped when composer.h() is true. With c(page) true
    // it gives 160, masked to 128, so rendering proceeds.
    if ((dirty and 0x2d1) == 144 && composer.h()) {
      composer.M()
      return
    }
    if (m3.v_2.P()) {
      m3.v_2.Y(393773552, changed, -1,
              "sid.sdk.pdf.presentation.ShowPDF.<anonymous>.<anonymous>.<anonymous> (PDFViewer.kt:196)")
    }
    val cacheKey = na.c_2.b_2(fileKey + "-" + page, null, 2, null)
    var remembered = composer.D()
    // Only when composer.D() returns m3.l_2.a.a() is a new value built from this page's entry in
    // PdfViewer.pages and passed to composer.t. Otherwise the value from D() is used.
    if (remembered == m3.l_2.a.a()) {
      remembered = v4_2.i(PdfViewer.pages(pagesState).get(page), null, 2, null)
      composer.t(remembered)
    }
    val bitmapState: i5_2<*> = remembered as m3.c2_2<*>
    // The request uses the page size, the fileKey-page key (e.g. doc-3 for page 3) and the stored
    // value, which must be a non-null Bitmap or the cast throws.
    val request = pa.i_2.a_2(context).o(pageWidth, pageHeight).g(cacheKey).d(bitmapState.value as Bitmap).a()
    val modifier = androidx.compose.foundation.layout.e0_2.h(androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.b_2.d(androidx.compose.ui.e_2.a_7, h4.r1_2.b.k(), null, 2, null),
            PdfLayout.pageAspectRatio(), false, 2, null), 0.0f, 1, null)
    val contentScale = x4.h_2.a.e()
    // The label adds one to the zero-based page index, so page 0 reads as 1 out of
    // PageCounter.count.
    c2.o0_2.c(coil.compose.c_2.a(request, null, null, null, 0, composer, 8, 30),
            "Страница " + (page + 1) + " из " + PageCounter.count(pageCountState),
            modifier, null, contentScale, 0.0f, null, composer, 24960, 104)
    if (m3.v_2.P()) {
      m3.v_2.X()
    }
  }

  override operator fun invoke(
    itemScope: k2.f_2,
    page: Int,
    composer: m3.l_2,
    changed: Int,
  ): Unit {
    render(itemScope, page, composer, changed)
    return Unit
  }
}
