/*
 * Defines a media source that is opened with a data spec, reports to transfer listeners, exposes
 * its URI and response headers, and is closed when done.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zzig;

import java.util.Map;

public interface MediaDataSource extends MediaDataReader {

    long open(MediaDataSpec dataSpec) throws zzhs;

    void addTransferListener(MediaTransferListener listener);


    Map getResponseHeaders();

    Uri getUri();

    void close() throws zzig;
}
