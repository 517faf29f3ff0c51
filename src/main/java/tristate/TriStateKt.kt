/*
 * Maps a Boolean to TriState: true gives On, false gives Off, never Indeterminate.
 */
package tristate

public fun fromBoolean(value: Boolean): TriState =
    if (value) {
        TriState.On
    } else {
        TriState.Off
    }
