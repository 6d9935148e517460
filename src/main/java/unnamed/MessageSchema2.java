/*
 * Per-message-type operations: clearing, comparing, merging from bytes or from another message,
 * sizing, initialization checks and the default instance. mergeFrom declares zzfb as its checked
 * failure.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzfb;

public interface MessageSchema2 {
    void clearMessage(Object message);

    boolean hasSameFields(MessageBase first, MessageBase second);

    void mergeFrom(Object message, byte[] data, int offset, int limit, ParseOptions parseOptions) throws zzfb;

    int getSerializedSize(MessageBase message);

    void mergeFields(Object target, Object source);

    boolean isInitialized(Object message);

    MessageBase getDefaultInstance();
}
