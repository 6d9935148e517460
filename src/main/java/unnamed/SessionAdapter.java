/*
 * Protobuf lite builder that starts from the given message instance through its superclass.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SessionAdapter extends GeneratedMessageLite.Builder {

    public SessionAdapter(GeneratedMessageLite inputParams) {
        super(inputParams);
    }
}
