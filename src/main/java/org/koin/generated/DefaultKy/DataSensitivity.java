/*
 * Three sensitivity levels, each holding a lowercase string value that getValue returns unchanged.
 */
package org.koin.generated.DefaultKy;

public enum DataSensitivity {
    BUSINESS("business"),
    TECHNICAL("technical"),
    SENSITIVE("sensitive");

    public final String value;

    DataSensitivity(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
