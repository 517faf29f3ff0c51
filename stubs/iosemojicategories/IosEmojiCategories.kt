/*
 * Stand-in for the emoji tables of the iOS emoji set (the categories that `emoji.IosEmojiProvider` lists), whose
 * library no registry reachable here serves. Each category holds the emoji of its Unicode block, each on its own
 * row of the category's sprite sheet (sheet = the category's place in the provider's list, row = the emoji's
 * place in the category); the sheets are plain placeholders. No short codes, no skin-tone variants.
 */
package iosemojicategories

import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory
import emoji.IosEmoji

/** One category: the code points of [codePoints], on sheet [sheet], named [name] in English. */
abstract class IosEmojiCategory(sheet: Int, name: String, codePoints: List<Int>) : EmojiCategory {
    override val emojis: List<Emoji> =
        codePoints.mapIndexed { row, codePoint -> IosEmoji(String(Character.toChars(codePoint)), emptyList(), sheet, row) }
    override val categoryNames: Map<String, String> = mapOf("en" to name)
}

class SmileysAndPeopleCategory : IosEmojiCategory(0, "Faces", (0x1F600..0x1F64F).toList())
class AnimalsAndNatureCategory : IosEmojiCategory(1, "Nature", (0x1F400..0x1F43E).toList())
class FoodAndDrinkCategory : IosEmojiCategory(2, "Food", (0x1F345..0x1F37F).toList())
class ActivitiesCategory : IosEmojiCategory(3, "Activities", (0x1F3A0..0x1F3CA).toList())
class TravelAndPlacesCategory : IosEmojiCategory(4, "Places", (0x1F680..0x1F6C5).toList())
class ObjectsCategory : IosEmojiCategory(5, "Objects", (0x1F4A0..0x1F4FC).toList())
class SymbolsCategory : IosEmojiCategory(6, "Symbols", (0x1F500..0x1F53D).toList())
class FlagsCategory : IosEmojiCategory(7, "Flags", listOf(0x1F38C, 0x1F3C1, 0x1F3F3, 0x1F3F4, 0x1F6A9))
