package ru.alneria.sdk

/**
 * Returns [a] if it is greater than [b], or [b] otherwise.
 */
fun max(a: Duration, b: Duration): Duration {
    // Ties return b, since only a strictly greater a is picked; with equal values the second
    // argument wins.
    return if (a.value > b.value) {
        a
    } else {
        b
    }
}

/** The longer of this duration and [other] (see [max]). */
@JvmName("maxWith")
fun Duration.max(other: Duration): Duration = max(this, other)

/**
 * Returns [a] if it is less than [b], or [b] otherwise.
 */
fun min(a: Duration, b: Duration): Duration {
    // Ties return b as well, so min(x, y) and max(x, y) hand back the same object when the values
    // are equal.
    return if (a.value < b.value) {
        a
    } else {
        b
    }
}

/**
 * Возвращает результат умножения [duration] на данное число.
 */
operator fun Int.times(duration: Duration): Duration = duration * this
/**
 * Возвращает результат умножения [duration] на данное число.
 */
operator fun Double.times(duration: Duration): Duration = duration * this

/**
 * Возвращает продолжительность, равную данному числу миллисекунд.
 */
val Long.milliseconds: Duration
    get() = Duration.ofMilliseconds(this)

/**
 * Возвращает продолжительность, равную данному числу секунд.
 */
val Long.seconds: Duration
    get() = Duration.ofSeconds(this)

/**
 * Возвращает продолжительность, равную данному числу минут.
 */
val Long.minutes: Duration
    get() = Duration.ofMinutes(this)

/**
 * Возвращает продолжительность, равную данному числу часов.
 */
val Long.hours: Duration
    get() = Duration.ofHours(this)

/**
 * Возвращает продолжительность, равную данному числу дней.
 */
val Long.days: Duration
    get() = Duration.ofDays(this)

/**
 * Возвращает продолжительность, равную данному числу миллисекунд.
 */
val Int.milliseconds: Duration
    get() = Duration.ofMilliseconds(this.toLong())

/**
 * Возвращает продолжительность, равную данному числу секунд.
 */
val Int.seconds: Duration
    get() = Duration.ofSeconds(this.toLong())

/**
 * Возвращает продолжительность, равную данному числу минут.
 */
val Int.minutes: Duration
    get() = Duration.ofMinutes(this.toLong())

/**
 * Возвращает продолжительность, равную данному числу часов.
 */
val Int.hours: Duration
    get() = Duration.ofHours(this.toLong())

/**
 * Возвращает продолжительность, равную данному числу дней.
 */
val Int.days: Duration
    get() = Duration.ofDays(this.toLong())
