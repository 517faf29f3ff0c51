package ru.alneria.sdk.directory

/// Тип направления общественного транспорта.
enum class PublicTransportRouteDirectionType(val value: Int) {
    /// Прямое направление.
    FORWARD(0),

    /// Обратное направление.
    BACKWARD(1),

    /// Дополнительное направление.
    ADDITIONAL(2),

    /// Круговое направление.
    CIRCULAR(3),

    /// Петлевое направление.
    LOOP(4),
    /**
     * Each constant carries an explicit value, so reordering entries keeps the numeric codes
     * stable.
     */
    ;

    companion object {}
}
