/*
 * Defines three states: On, Off, and an Indeterminate third value.
 */
package tristate

public enum class TriState { On, Off, Indeterminate }
