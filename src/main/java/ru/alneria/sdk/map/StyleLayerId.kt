package ru.alneria.sdk.map

/**
 * Typed wrapper around a style layer id string; data-class equality compares only that string.
 */
data class StyleLayerId(val id: String) {
    companion object
}
