/*
 * Names one of two sides, left or right.
 */
package app.insurance

enum class Side {
    LEFT, RIGHT
}
