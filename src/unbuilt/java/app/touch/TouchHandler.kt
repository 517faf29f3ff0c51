/*
 * A modifier node that receives touch and hover events and returns a Boolean result.
 */
package app.touch

import node.ModifierNode

interface TouchHandler : ModifierNode {
    fun onTouchEvent(event: Badge): Boolean
    fun onHoverEvent(event: Badge): Boolean
}
