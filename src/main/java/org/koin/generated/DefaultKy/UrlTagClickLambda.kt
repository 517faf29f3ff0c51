package org.koin.generated.DefaultKy

import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Lambda

/**
 * Passes the URL annotated at the clicked offset to the callback.
 */
class UrlTagClickLambda(
  val urlAnnotated: AnnotatedString,
  val onUrlClick: Function1<String, Unit>,
) : Lambda<Unit>(1), Function1<Int, Unit> {
  /**
   * Start and end are both the clicked offset, so only URL_TAG ranges covering that character
   * match.
   */
  public override operator fun invoke(it: Int) {
    // When several annotations overlap, only the first is passed on; when none matches, nothing is
    // called.
    urlAnnotated.getStringAnnotations("URL_TAG", it, it)
        .firstOrNull()?.let { annotation ->
        onUrlClick(annotation.item)
    }
  }
}
