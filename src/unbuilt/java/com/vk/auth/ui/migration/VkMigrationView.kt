/*
 * Inflates the migration layout into a LinearLayout whose context is wrapped by ThemeHelper first.
 * It then keeps the VkFastLoginView found inside that layout.
 */
package com.vk.auth.ui.migration

import authfields.CardsState
import uitheme.ThemeHelper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.vk.auth.ui.fastlogin.VkFastLoginView

import authresources.Ids
import authresources.Layouts

class VkMigrationView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ThemeHelper.wrap(ctx), attrs, defStyleAttr) {

    private val fastLoginView: VkFastLoginView

    init {
        // Called before inflation, so whatever it sets up is in place when the layout's views are
        // built.
        CardsState.initStyles()

        LayoutInflater.from(context).inflate(Layouts.vkMigration, this, true)

        fastLoginView = findViewById(Ids.migrationFastLogin)
    }
}
