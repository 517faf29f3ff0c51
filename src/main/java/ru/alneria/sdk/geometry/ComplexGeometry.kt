package ru.alneria.sdk.geometry

/**
 * Составная геометрия
 *
 * @param geometries составляющие элементы
 */
class ComplexGeometry(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * The list is handed to native code, which returns the pointer the primary constructor wraps.
     */
    constructor(geometries: List<Geometry>) : this(_constructor(geometries))

    /** Составляющие элементы */
    val elements: List<Geometry> get() = _elements()

    /**
     * Each read crosses into native code and builds a new list, so cache the result when reading
     * it repeatedly.
     */
    private external fun _elements(): List<Geometry>

    companion object {
        @JvmStatic
        private external fun _constructor(geometries: List<Geometry>): Long
    }
}
