package uploadphoto

/**
 * Available bucket types for file uploads.
 */
internal enum class BucketType {
    /**
     * Each value maps to one configured bucket name in selectBucket.
     */
    FEEDBACK,
    SELFIES,
    REFUEL,
}
