/*
 * Immutable holder for one menu entry's title, image string and active flag.
 */
package app.menu2

class MenuItem2(val title: String, val image: String, val isActive: Boolean)
