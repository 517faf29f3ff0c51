package collection;

/** Stand-in for the device-signal SDK's field keys (its core is in no file): the ones its fields name. */
public enum FieldKey {
    LocationHash,
    PhoneNumber
}
