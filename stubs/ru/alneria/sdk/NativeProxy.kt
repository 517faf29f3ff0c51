// Stand-in for the map SDK's base of objects that the native engine creates to receive platform events (the engine
// is not shipped): it is made with the engine's id of the object.
package ru.alneria.sdk

open class NativeProxy(@Suppress("UNUSED_PARAMETER") nativeId: Long)
