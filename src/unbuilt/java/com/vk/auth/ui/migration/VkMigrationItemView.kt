package com.vk.auth.ui.migration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import authresources.Ids
import authresources.Layouts
import authresources.Styleables

class VkMigrationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val title: TextView

    init {
        // Inflates into this view with attachToRoot true, so the children must exist before the
        // findViewById calls below.
        LayoutInflater.from(context).inflate(Layouts.vkMigrationItem, this, true)

        gravity = Gravity.CENTER_VERTICAL

        icon = findViewById(Ids.migrationItemIcon)
        title = findViewById(Ids.migrationItemText)

        // Icon and text can come from XML attributes; null values leave the icon and title empty.
        val ta = context.obtainStyledAttributes(attrs, Styleables.migrationItemView, defStyleAttr, 0)
        try {
            val image = ta.getDrawable(Styleables.migrationItemViewDrawable)
            val text = ta.getText(Styleables.migrationItemViewText)
            icon.setImageDrawable(image)
            title.text = text
        } finally {
            ta.recycle()
        }
    }

    /**
     * Replaces whatever drawable the XML attribute set.
     */
    fun setDrawable(drawableId: Int) {
        icon.setImageResource(drawableId)
    }

    fun setText(text: String) {
        title.text = text
    }
}
