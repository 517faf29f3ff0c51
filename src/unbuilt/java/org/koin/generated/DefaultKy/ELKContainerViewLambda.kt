/*
 * Composable body that renders ELKContainerView.Content from the view's state, config, actions and
 * callbacks, unless the change bits and composer.h() let it skip.
 */
package org.koin.generated.DefaultKy

import sid.sdk.elk.presentation.container.ELKContainerView

class ELKContainerViewLambda(val `$view`: ELKContainerView) : Function2<Any?, Any?, Unit> {
  override fun invoke(p0: Any?, p1: Any?) {
    val composer = p0 as m3.l_2
    val changed: Int = (p1 as Number).toInt()
    // 0xb keeps bits 0, 1 and 3, and only bit 1 alone passes: changed 2 can skip when composer.h()
    // is true, while 3 or 10 always recompose.
    if ((changed and 0xb) == 2 && composer.h()) {
      composer.M()
    } else {
      if (m3.v_2.P()) {
        m3.v_2.Y(-696058822, changed, -1,
            "sid.sdk.elk.presentation.container.ELKContainerView.replaceCurrentView.<anonymous>.<anonymous> (ELKContainerView.kt:200)")
      }
      val view = `$view`
      // The four properties are read from the view on each composition, so whatever it holds at
      // that moment is drawn.
      ELKContainerView.Content(view, view.contentState, view.contentConfig, view.contentActions,
          view.contentCallbacks, composer, 32768)
      if (m3.v_2.P()) {
        m3.v_2.X()
      }
    }
  }
}
