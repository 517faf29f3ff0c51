package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTime

/**
 * Тип для добавления в фильтр по времени работы
 * [WeekTime] - выбрать объекты работающие в указанное время недели
 * [IsOpenNow] - выбрать объекты которые работают сейчас
 */
class WorkTimeFilter private constructor(val value: Any?, private val index: Byte) {

    /**
     * Время в неделе в часах и минутах
     */
    constructor(workTime: WeekTime) : this(workTime, 0)

    /**
     * Фильтр только на работающие сейчас активити
     */
    constructor(isOpenNow: IsOpenNow) : this(isOpenNow, 1)

    val isWorkTime: Boolean get() = index == 0.toByte()

    /**
     * Returns null instead of throwing when the filter holds the other variant.
     */
    val asWorkTime: WeekTime? get() = if (index == 0.toByte()) value as WeekTime else null

    val isIsOpenNow: Boolean get() = index == 1.toByte()

    val asIsOpenNow: IsOpenNow? get() = if (index == 1.toByte()) value as IsOpenNow else null

    /**
     * Exhaustive dispatch: exactly one lambda runs, chosen by the variant index set in the
     * constructor.
     */
    fun <T> match(workTime: (WeekTime) -> T, isOpenNow: (IsOpenNow) -> T): T {
        return when (index) {
            0.toByte() -> workTime(value as WeekTime)
            1.toByte() -> isOpenNow(value as IsOpenNow)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    /**
     * Equal only when both variant and payload match, so two filters with equal values but
     * different variants never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkTimeFilter) return false
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Index weighted by 31 keeps the two variants apart even when their payloads hash alike; a
        // null payload counts as 0.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Shows only the payload; the variant follows from its type.
        return "WorkTimeFilter($value)"
    }

    companion object
}
