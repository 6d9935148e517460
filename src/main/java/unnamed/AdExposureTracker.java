/*
 * Reports the start or end of exposure for one ad unit through the owning service's reporter,
 * passing the timestamp held by TrackedTask. Mode 0 begins exposure; any other mode ends it.
 */
package unnamed;

import java.util.Objects;

public final class AdExposureTracker extends TrackedTask {
    public final int mode;
    public final String unitId;
    public final MeasurementService owner;

    @Override
    public final void trackExposure() {
        switch (this.mode) {
            case 0:
                AdExposureReporter reporter = this.owner.exposureReporter;
                ServiceChecks.requireInitialized(reporter);
                reporter.beginAdUnitExposure(this.unitId, this.timestamp);
                return;
            // Every mode except 0 ends exposure, not only mode 1.
            default:
                AdExposureReporter reporter2 = this.owner.exposureReporter;
                ServiceChecks.requireInitialized(reporter2);
                reporter2.endAdUnitExposure(this.unitId, this.timestamp);
                return;
        }
    }

    public AdExposureTracker(MeasurementService service, String str, int i) {
        super(service, true);
        this.mode = i;
        this.unitId = str;
        Objects.requireNonNull(service);
        this.owner = service;
    }
}
