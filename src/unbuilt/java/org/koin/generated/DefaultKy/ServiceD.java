package org.koin.generated.DefaultKy;

public final class ServiceD {
    public final ElkEventReporter connection;
    public final DependencyFive client;
    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean connected;

    public ServiceD(ElkEventReporter elkEventReporter, DependencyFive dependencyFive) {
        this.connection = elkEventReporter;
        this.client = dependencyFive;
    }
}
