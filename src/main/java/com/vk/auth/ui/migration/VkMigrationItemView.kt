/*
 * Builds a row of an icon and a text label from the vk_migration_item layout. Both are filled from
 * the android:src and android:text attributes of the view's XML declaration. After construction,
 * setDrawable and setText replace those values.
 */
package com.vk.auth.ui.migration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dalrodex.today.R

class VkMigrationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView

    init {
        // Inflates into this view with attachToRoot true, so the children must exist before the
        // view lookups below.
        LayoutInflater.from(context).inflate(R.layout.vk_migration_item, this, true)

        // Centres the icon and label vertically within the row.
        gravity = Gravity.CENTER_VERTICAL

        icon = requireViewById<ImageView>(R.id.vk_migration_item_icon)
        title = requireViewById<TextView>(R.id.vk_migration_item_text)

        // Reads this view's own styleable set, with defStyleAttr as the default style. A missing
        // src or text gives null, which leaves the icon empty and the label blank.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VkMigrationItemView, defStyleAttr, 0)
        try {
            val image = ta.getDrawable(R.styleable.VkMigrationItemView_android_src)
            val text = ta.getText(R.styleable.VkMigrationItemView_android_text)
            icon.setImageDrawable(image)
            title.text = text
        } finally {
            // Recycling runs in finally, so the typed array is released even if reading an
            // attribute throws.
            ta.recycle()
        }
    }

    /**
     * Replaces whatever icon came from XML or from an earlier call.
     */
    fun setDrawable(drawableId: Int) {
        icon.setImageResource(drawableId)
    }

    fun setText(text: String) {
        title.text = text
    }
}
