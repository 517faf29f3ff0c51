/*
 * Defines fifteen numbered token groups, each holding a shape, a size, a text size, a border and a
 * color, all evaluated once when the object is first accessed. Shapes come from
 * ThemeStyles.smallShape or largeShape, and colors come from baseColor or accentColor. Sizes, text
 * sizes and borders come from w_2 calls on literal numbers, and no token reads another.
 */
package app.theme

import x5.v_2
import x5.w_2

object DesignTokens {

    val variant1Shape = ThemeStyles.smallShape()
    val variant1Size = w_2.d(24.0)
    val variant1TextSize = w_2.f(16)
    val variant1Border = w_2.d(0.5)
    val variant1Color = ThemeStyles.baseColor()

    val variant2Shape = ThemeStyles.smallShape()
    val variant2Size = w_2.d(20.0)
    val variant2TextSize = w_2.f(14)
    val variant2Border = w_2.d(0.2)
    val variant2Color = ThemeStyles.baseColor()

    val variant3Shape = ThemeStyles.smallShape()
    val variant3Size = w_2.d(16.0)
    val variant3TextSize = w_2.f(12)
    val variant3Border = w_2.d(0.4)
    val variant3Color = ThemeStyles.baseColor()

    /**
     * Variants 4 through 9 use the large shape and shrink together: sizes 64, 52, 44, 40, 36 and
     * 32 pair with text sizes 57, 45, 36, 32, 28 and 24.
     */
    val variant4Shape = ThemeStyles.largeShape()
    val variant4Size = w_2.d(64.0)
    val variant4TextSize = w_2.f(57)
    // Negative border: the packed 0.2 value with its value negated
    val variant4Border = w_2.d(0.2).let {
        w_2.b(it)
        // This is the last expression of the let block, so variant4Border holds this rebuilt value
        // rather than the original from w_2.d(0.2).
        w_2.h(v_2.f(it), -v_2.h(it))
    }
    val variant4Color = ThemeStyles.baseColor()

    val variant5Shape = ThemeStyles.largeShape()
    val variant5Size = w_2.d(52.0)
    val variant5TextSize = w_2.f(45)
    /**
     * Variants 5 through 9, and variant 13, all pass 0.0 for the border.
     */
    val variant5Border = w_2.d(0.0)
    val variant5Color = ThemeStyles.baseColor()

    val variant6Shape = ThemeStyles.largeShape()
    val variant6Size = w_2.d(44.0)
    val variant6TextSize = w_2.f(36)
    val variant6Border = w_2.d(0.0)
    val variant6Color = ThemeStyles.baseColor()

    val variant7Shape = ThemeStyles.largeShape()
    val variant7Size = w_2.d(40.0)
    val variant7TextSize = w_2.f(32)
    val variant7Border = w_2.d(0.0)
    val variant7Color = ThemeStyles.baseColor()

    val variant8Shape = ThemeStyles.largeShape()
    val variant8Size = w_2.d(36.0)
    val variant8TextSize = w_2.f(28)
    val variant8Border = w_2.d(0.0)
    val variant8Color = ThemeStyles.baseColor()

    val variant9Shape = ThemeStyles.largeShape()
    val variant9Size = w_2.d(32.0)
    val variant9TextSize = w_2.f(24)
    val variant9Border = w_2.d(0.0)
    val variant9Color = ThemeStyles.baseColor()



    /**
     * Variants 10 to 15 mostly pair smallShape with accentColor, and only variant 13 uses
     * largeShape and baseColor instead.
     */
    val variant10Shape = ThemeStyles.smallShape()
    val variant10Size = w_2.d(20.0)
    val variant10TextSize = w_2.f(14)
    val variant10Border = w_2.d(0.1)
    val variant10Color = ThemeStyles.accentColor()

    val variant11Shape = ThemeStyles.smallShape()
    val variant11Size = w_2.d(16.0)
    val variant11TextSize = w_2.f(12)
    val variant11Border = w_2.d(0.5)
    val variant11Color = ThemeStyles.accentColor()

    val variant12Shape = ThemeStyles.smallShape()
    val variant12Size = w_2.d(16.0)
    val variant12TextSize = w_2.f(11)
    val variant12Border = w_2.d(0.5)
    val variant12Color = ThemeStyles.accentColor()

    val variant13Shape = ThemeStyles.largeShape()
    val variant13Size = w_2.d(28.0)
    val variant13TextSize = w_2.f(22)
    val variant13Border = w_2.d(0.0)
    val variant13Color = ThemeStyles.baseColor()

    val variant14Shape = ThemeStyles.smallShape()
    /**
     * Variant 14 repeats variant 1's size 24 and text size 16, but with border 0.2 and the accent
     * color.
     */
    val variant14Size = w_2.d(24.0)
    val variant14TextSize = w_2.f(16)
    val variant14Border = w_2.d(0.2)
    val variant14Color = ThemeStyles.accentColor()

    val variant15Shape = ThemeStyles.smallShape()
    val variant15Size = w_2.d(20.0)
    val variant15TextSize = w_2.f(14)
    val variant15Border = w_2.d(0.1)
    val variant15Color = ThemeStyles.accentColor()

}
