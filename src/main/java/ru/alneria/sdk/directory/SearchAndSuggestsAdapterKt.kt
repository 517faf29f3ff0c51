package ru.alneria.sdk.directory

/**
 * Проверка текста на содержание символов арабского языка.
 * @param text текст для проверки
 * @return содержит ли текст символы арабского языка
 */
internal fun getContainsArabic(text: String): Boolean {
    // These code point ranges are tested one UTF-16 char at a time; an empty string gives false.
    return text.asSequence().filter {
        it.code in 0x600..0x6FF || it.code in 0x750..0x77F ||
                it.code in 0xfb50..0xfc3f || it.code in 0xfe70..0xfefc
    }.toMutableList().isNotEmpty()
}
