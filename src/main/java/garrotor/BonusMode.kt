package garrotor

/**
 * Modes for bonus use.
 */
enum class BonusMode {
  MINUTE,
  FIXED,
  PACK,
}
