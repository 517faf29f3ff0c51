/*
 * Abstract keyed lookup: subclasses report whether a key exists and return its possibly null
 * value.
 */
package app.navargs

abstract class ArgType {

    abstract operator fun get(key: String): Any?

    abstract operator fun contains(key: String): Boolean
}
