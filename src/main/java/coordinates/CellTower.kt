package coordinates

/**
 * One cell of the phone's network as the platform reports it, every value as text.
 */
data class CellTower(
    val mnc: String,
    val mcc: String,
    val lac: String,
    val cellId: String,
    val strength: String,
)
