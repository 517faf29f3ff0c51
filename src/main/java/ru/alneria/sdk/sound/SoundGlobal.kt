package ru.alneria.sdk.sound

import ru.alneria.sdk.Context

/**
 * Класс для функций, обеспечивающих работу звуков
 *
 * Позволяет предоставить разработчику платформы функцию, которая возвращает настройку драйвера аудио
 */
object SoundGlobal {
    /**
     * Настройки драйвера аудио
     *
     * @param context Контекст SDK
     *
     * @return Настройка аудио драйвера.
     * Если функция вернет null, то SDK будет использовать настройки аудио драйвера по умолчанию
     */
    @JvmStatic
    @JvmName("\$getAudioDriverSettings")
    external fun getAudioDriverSettings(context: Context): AudioDriverSettings?
}
