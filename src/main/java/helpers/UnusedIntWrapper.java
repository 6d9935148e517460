package helpers;

/** Holds an int; PreferencesBackupDriveFragment creates one and does not use it. */
public final class UnusedIntWrapper {
    public final int value;

    public UnusedIntWrapper(int value) {
        this.value = value;
    }
}
