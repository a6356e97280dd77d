package app.task;

/** The connection to the measurement service, which reports its events to the client. */
public class MeasurementServiceConnection {
    public final MeasurementServiceClient client;

    public MeasurementServiceConnection(MeasurementServiceClient client) {
        this.client = client;
    }
}
