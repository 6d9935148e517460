/*
 * Represents an auth credential with provider id github.com that carries a non-empty host. It
 * writes itself to a Parcel as a header-framed object with the host as field 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GitHubAuthority extends AuthCredentialBase {
    public static final Parcelable.Creator<GitHubAuthority> CREATOR = new SwitchingCreator(0);
    public final String host;

    public GitHubAuthority(String host) {
        Validation.checkNotEmpty(host);
        this.host = host;
    }

    @Override
    public final String providerId() {
        return "github.com";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader needs the start position that beginHeader returns, so the host must be
        // written between these two calls.
        int headerStart = FileDeleter.beginHeader(parcel, 20293);
        FileDeleter.writeString(parcel, 1, this.host);
        FileDeleter.finishHeader(parcel, headerStart);
    }
}
