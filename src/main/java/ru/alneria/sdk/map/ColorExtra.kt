package ru.alneria.sdk.map

import android.graphics.Color as androidColor

/**
 * Creates a [Color] object from the red, green, blue [Int] components in [0..255] range,
 * and transparency component [alpha] in [0..255] range.
 *
 * This interpretation of [Color] requires separate R, G, B and A values,
 * but it does not produce a device-dependent sRGB color in which these components are specified.
 *
 * @param red the red component of the color, in the range 0..255
 * @param green the green component of the color, in the range 0..255
 * @param blue the blue component of the color, in the range 0..255
 * @param alpha the alpha component of the color, in the range 0..255
 *
 * @return [Color] object with specified components.
 */
public fun Color(
    red: Int,
    green: Int,
    blue: Int,
    alpha: Int = 255
): Color {
    // Components are packed as ARGB, so (255, 0, 0) with the default alpha gives 0xFFFF0000,
    // opaque red.
    return Color(androidColor.argb(alpha, red, green, blue))
}

/**
 * Alpha component (channel) of this color in range 0..255.
 *
 * @receiver Any instance of [Color].
 */
@get:JvmName("getAlpha")
public val Color.alpha: Int get() = androidColor.alpha(argb)

/**
 * Blue component (channel) of this color in range 0..255.
 *
 * @receiver Any instance of [Color].
 */
@get:JvmName("getBlue")
public val Color.blue: Int get() = androidColor.blue(argb)

/**
 * Green component (channel) of this color in range 0..255.
 *
 * @receiver Any instance of [Color].
 */
@get:JvmName("getGreen")
public val Color.green: Int get() = androidColor.green(argb)

/**
 * Red component (channel) of this color in range 0..255.
 *
 * @receiver Any instance of [Color].
 */
@get:JvmName("getRed")
public val Color.red: Int get() = androidColor.red(argb)
