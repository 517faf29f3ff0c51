package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.Bearing

/**
 * Настройки слежения камеры контроллера показа позиции в системе координат.
 * @property bearingSource Источник для отображения азимута.
 *   По-умолчанию используется [BearingSource.AUTO].
 *   Параметр имеет значение только в том случае, когда для курсора текущего местоположения
 *   используется модель автомобиля: [MyLocationMapObjectMarkerType.MODEL]
 *   При значении null азимут не отображается.
 * @property animationDuration Продолжительность анимации перемещения для перехода в новое положение.
 *   По-умолчанию используется значение [Duration.ofMilliseconds] = 1000.
 *   Установка значения [Duration.ZERO] приведет к тому, что курсор текущего местоположения
 *   будет перемещаться без анимации.
 * @property coordinatesThreshold Порог изменения местоположения, при котором будет обновлено местоположение курсора.
 *   Позволяет игнорировать небольшие изменения координат для более плавной прорисовки.
 *   По умолчанию используется значение Meter(0.1f).
 * @property bearingThreshold Порог изменения азимута, при котором будет обновлен азимут курсора.
 *   Позволяет игнорировать небольшие изменения азимута для более плавной прорисовки.
 *   По умолчанию используется значение Bearing(1.0).
 */
data class MyLocationControllerSettings(
    val bearingSource: BearingSource? = BearingSource.AUTO,
    val animationDuration: Duration = Duration.ofMilliseconds(1000L),
    val coordinatesThreshold: Meter = Meter(0.1f),
    val bearingThreshold: Bearing = Bearing(1.0),
) {
    /**
     * Empty companion kept so extension functions can be attached to the type itself.
     */
    companion object
}
