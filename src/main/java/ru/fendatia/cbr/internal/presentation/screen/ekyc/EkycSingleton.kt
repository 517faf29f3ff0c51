/*
 * Declares an empty singleton object that holds no state or members.
 */
package ru.fendatia.cbr.internal.presentation.screen.ekyc

object EkycSingleton
