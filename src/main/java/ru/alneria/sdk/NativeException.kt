/*
 * Unchecked exception that carries only a message string.
 */
package ru.alneria.sdk

class NativeException(message: String) : RuntimeException(message)
