package ru.fendatia.cbr.internal.core

/** The SDK's logger under the name that its update jobs use. */
internal typealias SdkLogger = FendatiaLogger
