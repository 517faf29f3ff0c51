package textmenu

import android.app.RemoteAction
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.textclassifier.TextClassification

/** Utilities for setting up menus with the menu items we show on the TextView toolbar. */
internal object TextClassificationMenu {
    /** Adds a textClassification item at `orderInCategory`. */
    fun addTextClassificationMenu(
        menu: Menu,
        orderInCategory: Int,
        context: Context,
        textClassification: TextClassification
    ) {
        val item = menu.add(
            android.R.id.textAssist, android.R.id.textAssist,
            orderInCategory, textClassification.label
        )
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setIcon(textClassification.icon)
        item.setOnMenuItemClickListener { item1 -> onTextClassificationClicked(context, textClassification, item1) }
    }

    /**
     * Adds the default rendering item for the textClassification item at index within the menu.
     */
    fun addMenuItem(
        menu: Menu,
        orderInCategory: Int,
        context: Context,
        textClassification: TextClassification,
        index: Int
    ) {
        // A negative index adds the classification's own item. Index 0 adds the primary action.
        // Any other index must be within actions, or the list lookup throws.
        if (index < 0) addTextClassificationMenu(menu, orderInCategory, context, textClassification) else {
            addRemoteActionMenuItem(
                menu,
                orderInCategory,
                context,
                index == 0,
                textClassification.actions[index]
            )
        }
    }

    /**
     * Adds a remote action item at `orderInCategory`. `isPrimary` is whether this item
     * should be rendered as the primary action item.
     */
    fun addRemoteActionMenuItem(
        menu: Menu,
        orderInCategory: Int,
        context: Context,
        isPrimary: Boolean,
        remoteAction: RemoteAction
    ) {
        // Only the primary item takes the textAssist id. Secondary items use Menu.NONE but stay in
        // the textAssist group.
        val item = menu.add(
            android.R.id.textAssist,
            if (isPrimary) android.R.id.textAssist else Menu.NONE,
            orderInCategory, remoteAction.title
        )
        // The primary item is always shown in the toolbar; secondary items go to the overflow.
        item.setShowAsAction(if (isPrimary) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
        // The primary item always gets an icon. Secondary items get one only when the action asks
        // for it.
        if (isPrimary || remoteAction.shouldShowIcon()) {
            item.setIcon(remoteAction.icon.loadDrawable(context))
        }
        item.setOnMenuItemClickListener { item1 -> onRemoteActionClicked(remoteAction, item1) }
    }

    private fun onTextClassificationClicked(
        context: Context, textClassification: TextClassification,
        item: MenuItem
    ): Boolean {
        TextClassificationLauncher.launch(context, textClassification)
        // Returning true marks the click as handled after launching.
        return true
    }

    /**
     * Sends the action's PendingIntent and reports the click as handled.
     */
    private fun onRemoteActionClicked(remoteAction: RemoteAction, item: MenuItem): Boolean {
        TextClassificationLauncher.sendPendingIntent(remoteAction.actionIntent)
        return true
    }
}
