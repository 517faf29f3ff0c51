// Stand-in for the notification SDK's user property (ru/pelraro, which no registry serves): a named
// value of the user that its property upload (NotifyUserPropertiesRequestData) lists by name and value.
package config;

public final class UserProperty {
    private final String name;
    private final String value;

    public UserProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
