/*
 * A result of sending a road event that holds either the sent RoadEvent or an AddEventError. A
 * private byte index records which one it is: the event constructor sets 0 and the error
 * constructor sets 1. The is/as accessors and match all branch on that index before casting value.
 */
package ru.alneria.sdk.road_events

/**
 * Результат отправки события
 */
public class AddEventResult private constructor(
    public val value: Any?,
    private val index: Byte
) {

    /**
     * Событие отправлено успешно
     *
     * @param event Отправленное событие
     */
    public constructor(event: RoadEvent) : this(event, 0)

    /**
     * Ошибка при отправке события
     *
     * @param error Ошибка отправки
     */
    public constructor(error: AddEventError) : this(error, 1)

    public val isEvent: Boolean
        get() = index == 0.toByte()

    public val isError: Boolean
        get() = index == 1.toByte()

    public val asEvent: RoadEvent?
        get() = if (index == 0.toByte()) value as RoadEvent else null

    public val asError: AddEventError?
        get() = if (index == 1.toByte()) value as AddEventError else null

    public fun <T> match(
        event: (RoadEvent) -> T,
        error: (AddEventError) -> T
    ): T = when (index.toInt()) {
        0 -> event(value as RoadEvent)
        1 -> error(value as AddEventError)
        else -> throw RuntimeException("Invalid variant index")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddEventResult) return false
        return index == other.index && value == other.value
    }

    /**
     * The index is part of the hash, so the variants hash differently. For example, an error whose
     * payload hash is 7 gives 1 * 31 + 7 = 38.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "AddEventResult($value)"

    internal companion object
}
