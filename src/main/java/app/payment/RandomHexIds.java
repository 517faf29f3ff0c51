package app.payment;

import java.security.SecureRandom;

public final class RandomHexIds {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final String requestId;
    public final String sessionId;

    // Builds a string of the given number of random hex digits
    private StringBuilder buildingHex(int length) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; ++i) {
            builder.append(Integer.toHexString(RANDOM.nextInt(16)));
        }

        return builder;
    }

    public RandomHexIds() {
        this.requestId = buildingHex(32).toString();
        this.sessionId = buildingHex(16).toString();
    }
}
