/*
 * Walks an ELKData widget tree depth-first and passes nodes to a callback; a node's children come
 * from its widgets, or, if those are empty, from the owner's screens entry keyed by load plus
 * suffix.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/**
 * Рекурсивное прохождение дерева виджетов
 */
internal class WidgetTreeWalker(val owner: WebAuthTag) {
  private var depth = 0
  fun walkTree(data: ELKData, callback: ElkDataCallback) {
    if (depth == 0 && owner.screens.value.isEmpty()) {
      callback.invoke(ElkDataModel(null, null, "!ITS_ELK_ROOT_SCREEN!", parentContext = ElkParentContext.MAIN_SCREEN))
    }
    val isElkDataModel = data is ElkDataModel
    // Plain ELKData nodes are always reported; ElkDataModel nodes are reported only when their
    // hiddenFlags entry is true.
    if (!isElkDataModel || owner.hiddenFlags.value[data.load + (data as ElkDataModel).suffix()] == true) {
      callback.invoke(data)
    }
    if (isElkDataModel) {
      owner.clearPending()
    }
    val list = data.widgets
    var mutableStateList: List<ELKData>? = list ?: emptyList()
    if (mutableStateList.isEmpty()) {
      val s = data as? ElkDataModel
      var elkDataLoadAsNavigate = owner.screens.value[data.load + (s?.suffix().orEmpty())]
      mutableStateList = if (elkDataLoadAsNavigate != null) {
        elkDataLoadAsNavigate.widgets
      } else {
        null
      }
    }
    if (mutableStateList != null) {
      depth++
      try {
        mutableStateList.forEach { child: ELKData ->
          walkTree(child, callback)
        }
      } finally {
        // Restores depth even if a child walk throws, so the root-marker check stays correct.
        depth--
      }
    }
  }
}
