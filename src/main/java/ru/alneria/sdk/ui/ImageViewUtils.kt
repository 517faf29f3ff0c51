/*
 * Shows the ImageView with the given drawable resource, or clears its image and hides it when the
 * id is null.
 */
package ru.alneria.sdk.ui

import android.widget.ImageView
import androidx.core.view.isVisible

internal fun ImageView.setResourceAndVisibility(resourceId: Int?) {
    if (resourceId != null) {
        setImageResource(resourceId)
        isVisible = true
    } else {
        setImageBitmap(null)
        isVisible = false
    }
}
