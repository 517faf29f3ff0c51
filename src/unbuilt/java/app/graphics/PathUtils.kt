package app.graphics

import h4.n2_2

/**
 * Clears the path's contents so a pooled path can be reused.
 */
fun n2_2.resetPath() {
    r().reset()
}
