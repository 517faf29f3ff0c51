package ru.alneria.sdk.map

/**
 * Тема карты.
 * @property name Имя темы.
 * @property loadingBackground Цвет фона, видимый при загрузке темы.
 */
public data class MapTheme(
    val name: String,
    val loadingBackground: Color) {
    /**
     * Shared default themes; their loading backgrounds are light for day and dark for night.
     */
    companion object {
        /**
         * Стандартная тема карты для дневного режима.
         */
        @JvmStatic
        val defaultTheme = MapTheme("day", Color(red = 245, green = 242, blue = 224))

        /**
         * Стандартная тема карты для ночного режима.
         */
        @JvmStatic
        val defaultDarkTheme = MapTheme("night", Color(red = 28, green = 34, blue = 43))
    }
}
