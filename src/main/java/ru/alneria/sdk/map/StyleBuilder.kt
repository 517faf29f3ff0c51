/*
 * Native-backed style builder: it loads a style from a file or fetches the default one, each as a
 * Future. Because setStyleAttribute returns a StyleBuilder, calls can be chained.
 */
package ru.alneria.sdk.map

class StyleBuilder : ru.alneria.sdk.NativeObject {
    constructor(nativePtr: Long) : super(nativePtr)

    constructor(context: ru.alneria.sdk.Context): this(_constructor(context))

    companion object {
        @JvmStatic
        private external fun _constructor(context: ru.alneria.sdk.Context): Long
    }

    external fun loadStyle(file: ru.alneria.sdk.File): ru.alneria.sdk.Future<ru.alneria.sdk.map.Style>
    external fun getDefaultStyle(): ru.alneria.sdk.Future<ru.alneria.sdk.map.Style>
    external fun setStyleAttribute(name: String, value: ru.alneria.sdk.map.AttributeValue): ru.alneria.sdk.map.StyleBuilder
}
