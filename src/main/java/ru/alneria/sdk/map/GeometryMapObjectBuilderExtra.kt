package ru.alneria.sdk.map

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Boolean): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Long): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Int): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Double): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Float): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: String): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: ByteArray): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))

/**
 * Устанавливает атрибут объекта
 *
 * @param name Имя атрибута
 * @param value Значение атрибута
 *
 * @return Обратная ссылка на данный экземпляр
 */
fun GeometryMapObjectBuilder.setObjectAttribute(name: String, value: Color): GeometryMapObjectBuilder =
    setObjectAttribute(name, AttributeValue(value))
