package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ResultWrapper extends GeneratedMessageLite.Builder {

    /**
     * Adds nothing to GeneratedMessageLite.Builder; the request is only passed on.
     */
    public ResultWrapper(GeneratedMessageLite request) {
        super(request);
    }
}
