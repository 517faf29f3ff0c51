/*
 * Image request callbacks that also carry the View they target.
 */
package image.listener

import android.view.View

interface ViewImageRequestListener<T:View>: ImageRequestListener {
    val view: T
}
