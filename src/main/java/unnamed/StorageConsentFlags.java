/*
 * Defines a long-valued measurement flag read from the default flag source and constructed with
 * the value 203600.
 */
package unnamed;

public final class StorageConsentFlags {
    public static final LongFlag storageConsentSupportFlag;
    static {
        FlagSource flagSource = (FlagSource) MeasurementFlagConfig.defaults.source;
        storageConsentSupportFlag = new LongFlag("measurement.service.storage_consent_support_version", flagSource, 203600L);
    }
}
