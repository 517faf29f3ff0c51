package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** Loads a drawable resource (vector drawables included) for the given context. */
object DrawableLoader {
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? =
        AppCompatResources.getDrawable(context, id)
}
