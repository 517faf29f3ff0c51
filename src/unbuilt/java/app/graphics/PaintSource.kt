/*
 * Groups three paint-source kinds under one sealed interface; each shown accessor throws
 * NullPointerException when called instead of returning a value.
 */
package app.graphics

import a2.e0_2
import h4.h1_2

/**
 * Because the interface is sealed, it can be implemented only within its own module and package.
 */
sealed interface PaintSource {

    @ll.b_2
    class ShaderSource : PaintSource {
        /**
         * The getter throws NullPointerException on each read.
         */
        val shader: h1_2?
            get() = throw NullPointerException()
    }

    /**
     * Exposes color, width, height, style and alpha, and each of them throws NullPointerException.
     */
    class SizeSource : PaintSource {
        fun color(): Long {
            throw NullPointerException()
        }

        fun width(): Float {
            throw NullPointerException()
        }

        fun style(): e0_2 {
            throw NullPointerException()
        }

        fun height(): Float {
            throw NullPointerException()
        }

        fun alpha(): Float {
            throw NullPointerException()
        }
    }

    /**
     * Exposes style, color, alpha, isEnabled, offset and radius, and each of them throws
     * NullPointerException.
     */
    class TextStyleSource : PaintSource {
        fun style(): e0_2 {
            throw NullPointerException()
        }

        fun color(): Long {
            throw NullPointerException()
        }

        fun alpha(): Float {
            throw NullPointerException()
        }

        fun isEnabled(): Boolean {
            throw NullPointerException()
        }

        fun offset(): Long {
            throw NullPointerException()
        }

        fun radius(): Float {
            throw NullPointerException()
        }
    }
}
