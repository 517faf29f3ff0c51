package data;

/**
 * Data stored with the time it was made (the notification SDK's logic data); absent from the tree,
 * written with the one member its implementer gives.
 */
public interface TimestampedData {
    long getTimestamp();
}
