package ru.alneria.sdk.directory

/// Тип маршрута общественного транспорта.
enum class PublicTransportRouteType(val value: Int) {
    /// Автобус.
    BUS(0),

    /// Троллейбус.
    TROLLEYBUS(1),

    /// Трамвай.
    TRAM(2),

    /// Маршрутное такси.
    SHUTTLE_BUS(3),

    /// Метро.
    METRO(4),

    /// Пригородный поезд.
    SUBURBAN_TRAIN(5),

    /// Фуникулер.
    FUNICULAR_RAILWAY(6),

    /// Монорельс.
    MONORAIL(7),

    /// Речной транспорт.
    RIVER_TRANSPORT(8),

    /// Канатная дорога.
    CABLE_CAR(9),

    /// Легкорельсовый транспорт.
    LIGHT_RAIL(10),

    /// Подземный трамвай.
    PREMETRO(11),

    /// Лёгкое метро.
    LIGHT_METRO(12),

    /// Аэроэкспресс.
    AEROEXPRESS(13),
    /**
     * The numeric codes run contiguously from 0 to 13, so a new type should take the next free
     * number rather than renumber existing ones.
     */
    ;

    companion object {}
}
