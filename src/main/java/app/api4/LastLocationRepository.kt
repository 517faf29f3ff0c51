package app.api4

import android.location.Location

/**
 * Репозиторий доступа к последней известной геолокации пользователя.
 */
interface LastLocationRepository {

    /**
     * Сохраняет локацию пользователя.
     *
     * @param location последние полученные координаты
     */
    fun saveLocation(location: Location)

    /**
     * Возвращает последнюю сохранённую широту.
     *
     * @return значение широты
     */
    fun getLatitude(): Double

    /**
     * Возвращает последнюю сохранённую долготу.
     *
     * @return значение долготы
     */
    fun getLongitude(): Double
}
