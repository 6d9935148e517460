package helpers;

/** PreferencesBackupDriveFragment creates one and does not use it. */
public final class UnusedIntWrapper {
    public UnusedIntWrapper(int value) {
    }
}
