package org.koin.generated.DefaultKy;

public final class ServiceD {
    public final ElkEventReporter connection;
    public final DependencyFive client;
    /**
     * Starts false; handleScreenEvent sets it when it sends the ELK open event, so that event goes
     * out once.
     */
    public boolean connected;

    public ServiceD(ElkEventReporter elkEventReporter, DependencyFive dependencyFive) {
        this.connection = elkEventReporter;
        this.client = dependencyFive;
    }
}
