/*
 * Holds a matched emoji with its shortcode and an integer range, all as mutable Java fields.
 */
package app.search

import com.vanniktech.emoji.Emoji

data class SearchEmojiResult(
    @JvmField var emoji: Emoji,
    @JvmField var shortcode: String,
    @JvmField var range: IntRange
)
