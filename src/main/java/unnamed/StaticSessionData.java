/*
 * Value object that groups app, OS and device data, with equality, hashing and text all built from
 * the three fields. None of the fields may be null for equals or hashCode to work.
 */
package unnamed;

public final class StaticSessionData {
    public final AppData appData;
    public final OsData osData;
    public final DeviceData deviceData;
    public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }
    @Override
    public final boolean equals(java.lang.Object other) {
        if (other == this) return true;
        if (other instanceof StaticSessionData) {
            StaticSessionData sessionData = (StaticSessionData) other;
            if (appData.equals(sessionData.appData) && osData.equals(sessionData.osData) && deviceData.equals(sessionData.deviceData)) return true;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, letting int
        // arithmetic overflow freely. Field order matters, so swapping the values of two fields
        // changes the result.
        int appDataHash = (1000003 ^ appData.hashCode());
        int osDataHash = ((appDataHash * 1000003) ^ osData.hashCode());
        return ((osDataHash * 1000003) ^ deviceData.hashCode());
    }
    @Override
    public final java.lang.String toString() {
        AppData app = appData;
        OsData os = osData;
        DeviceData os2 = deviceData;

        // Produces StaticSessionData{appData=..., osData=..., deviceData=...} from each field's
        // toString.
        java.lang.StringBuilder builder = new java.lang.StringBuilder("StaticSessionData{appData=");
        builder.append(app);
        builder.append(", osData=");
        builder.append(os);
        builder.append(", deviceData=");
        builder.append(os2);
        builder.append("}");
        return builder.toString();
    }
}
