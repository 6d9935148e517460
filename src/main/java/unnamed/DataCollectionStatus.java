/*
 * Holds the performance and crash-reporting collection states plus a session sampling rate, with
 * equality, hashing and a readable string over all three fields.
 */
package unnamed;

public final class DataCollectionStatus {

    public final CollectionState performance;

    public final CollectionState crashlytics;

    public final double sessionSamplingRate;

    public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus status = (DataCollectionStatus) other;
        // The two states are compared with ==. The rate uses Double.compare, so NaN equals NaN
        // while 0.0 and -0.0 count as different.
        return this.performance == status.performance &&
                this.crashlytics == status.crashlytics &&
                Double.compare(this.sessionSamplingRate, status.sessionSamplingRate) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31. A null state throws NullPointerException
        // here.
        return ((((
                this.performance.hashCode() * 31) +
                this.crashlytics.hashCode()) * 31) +
                Double.hashCode(this.sessionSamplingRate));
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics +
                ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}
