package app.fileupload2.model

/**
 * The file service bucket that an upload goes to: selfies, fuel receipts or trip feedback photos.
 */
enum class FeatureKey {
    SELFIES,
    REFUEL,
    FEEDBACK,
}
