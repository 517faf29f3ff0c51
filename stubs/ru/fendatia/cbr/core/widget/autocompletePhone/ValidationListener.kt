// Stand-in for the phone kit's validation callback (the phone-number input library that the
// document-check SDK bundles; not in the tree, served by no registry).
package ru.fendatia.cbr.core.widget.autocompletePhone

interface ValidationListener {
    /** Told after each change of the number whether it is valid and whether it is blank. */
    fun onValidate(isValid: Boolean, isBlank: Boolean)
}
