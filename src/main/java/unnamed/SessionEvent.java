/*
 * Immutable value pairing session data with application info for a session-start event. The event
 * type is always SESSION_START and is not stored as a field, but it is still included in hashCode
 * and toString.
 */
package unnamed;

public final class SessionEvent {
    public final SessionData sessionData;
    public final ApplicationInfo applicationInfo;

    public SessionEvent(SessionData sessionData, ApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SessionEvent) {
                SessionEvent other = (SessionEvent) o;
                // Two events are equal when both fields are equal. The fixed event type needs no
                // comparison because it is the same for every instance.
                if (sessionData.equals(other.sessionData) && applicationInfo.equals(other.applicationInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((typeHash*31)+sessionHash)*31+appHash. The type hash is the same for every
        // instance, so equal events always get equal hashes.
        int i = EventType.SESSION_START.hashCode() * 31;
        int i1 = (sessionData.hashCode() + i) * 31;
        return applicationInfo.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ")";
    }
}
