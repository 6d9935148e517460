/*
 * Holds one measurement flag, default false, created through the shared MeasurementFlagSource
 * factory.
 */
package unnamed;

public final class SgtmFlags {
    public static final ConfigFlag uploadOnBackgroundedFlag = MeasurementFlagSource.factory.createFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
}
