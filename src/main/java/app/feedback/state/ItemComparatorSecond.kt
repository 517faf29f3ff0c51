/*
 * Sorts defect photos by their order value, smallest first, via compareValues.
 */
package app.feedback.state

import app.feedback.model.DefectPhoto

internal class ItemComparatorSecond : Comparator<DefectPhoto>{
    override fun compare(o1: DefectPhoto, o2: DefectPhoto): Int {
        return compareValues(o1.order, o2.order)
    }
}
