/*
 * A single shared PackItem instance that holds no data.
 */
package app.pack

object EmptyPackItem : PackItem()
