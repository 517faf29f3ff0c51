package ru.alneria.sdk.map

/**
 * Шаблон ссылки WMS.
 *
 * @property urlTemplate Шаблон ссылки.
 **/
public data class WmsRasterUrlTemplate(val urlTemplate: String)
