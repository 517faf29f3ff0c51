package app.analytics2

import yg.c_2

/**
 * Constants serialize under explicit c_2 names, so renaming them keeps the wire values.
 */
enum class SwitcherPosition {
    @c_2("ON")
    ON,

    @c_2("OFF")
    OFF
}
