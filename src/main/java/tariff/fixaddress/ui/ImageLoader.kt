/*
 * Loads an image URL with Glide into a callback rather than a view. A loaded drawable is passed
 * on, a failed load passes null, and clearing the load calls nothing.
 */
package tariff.fixaddress.ui

import android.content.Context
import android.graphics.drawable.Drawable

internal object ImageLoader {
    fun loadImage(context: Context, url: String, onDone: (Drawable?) -> Unit){
        com.bumptech.glide.Glide
            .with(context)
            .load(url)
            .into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: com.bumptech.glide.request.transition.Transition<in Drawable>?,
                ) = onDone(resource)

                override fun onLoadCleared(placeholder: Drawable?) = Unit

                override fun onLoadFailed(errorDrawable: Drawable?) = onDone(null)
            })
    }
}
