/*
 * A Compose modifier node type with two methods that take rotary scroll events.
 */
package input.rotary

import androidx.compose.ui.node.DelegatableNode

internal interface RotaryInputModifierNode : DelegatableNode {
    fun d1(event: RotaryScrollEvent): Boolean
    fun g0(event: RotaryScrollEvent): Boolean
}
