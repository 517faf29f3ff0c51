package ru.alneria.sdk.directory

data class Connector(
    /** Мощность для зарядки кВа */
    val power: Short,
    /** Цена кВт/ч */
    val price: Short,
    /** Состояние коннектора */
    val status: StatusType,
    /** Тип порта */
    val type: String,
) {
    /**
     * Empty companion lets extensions be declared on the type itself.
     */
    companion object
}
