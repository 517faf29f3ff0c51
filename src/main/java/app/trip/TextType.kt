/*
 * Named text styles, each carrying a display label such as "Title 0" or "Body".
 */
package app.trip

enum class TextType(val type: String) {
    TITLE0("Title 0"), TITLE1("Title 1"),
    TITLE2("Title 2"), TITLE3("Title 3"),
    SUBTITLE1("Subtitle 1"), SUBTITLE2("Subtitle 2"),
    BODY("Body"),
    CAPTION1("Caption 1"), CAPTION2("Caption 2")
}
