/*
 * Lists the states of the header's trailing control: switch, spinner or nothing.
 */
package syrovel

enum class SyrovelSwitcherState {
    ON,
    OFF,
    CLOSE,
    LOADING,
    DISABLED
}
