/*
 * Builds a composite geometry through NativeEngine from child geometries under the key elements,
 * and reads them back by that key.
 */
package ru.alneria.sdk.geometry

/**
 * Составная геометрия
 *
 * @param geometries составляющие элементы
 */
class ComplexGeometry(nativePtr: Long) : Geometry(nativePtr) {
    constructor(geometries: List<Geometry>) : this(_constructor(geometries))

    /** Составляющие элементы */
    val elements: List<Geometry> get() = _elements()

    /**
     * Not cached: each read of elements asks the engine again.
     */
    private fun _elements(): List<Geometry> = ru.alneria.sdk.NativeEngine.get(this, "elements")

    companion object {
        @JvmStatic
        private fun _constructor(geometries: List<Geometry>): Long = ru.alneria.sdk.NativeEngine.create("elements" to geometries)
    }
}
