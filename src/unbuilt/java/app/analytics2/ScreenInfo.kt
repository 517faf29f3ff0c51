package app.analytics2

import yg.c_2

/**
 * Serialized as a nested object whose only key is name.
 */
class ScreenInfo(@c_2("name") private val name: String) {
}
