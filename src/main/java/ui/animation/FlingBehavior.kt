/*
 * Makes a fling behavior a kind of AnimationState without adding any members.
 */
package ui.animation

internal interface FlingBehavior : AnimationState
