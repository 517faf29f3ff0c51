package inspection.model

/**
 * One item of the car's equipment on the inspection's equipment step, made from its label; the
 * user ticks the items the car has, and the unticked ones are reported missing.
 */
class EquipmentItem(private val label: String) {
    private var selected = false

    fun getLabel(): String = label

    fun isSelected(): Boolean = selected

    fun toggle() {
        selected = !selected
    }
}
