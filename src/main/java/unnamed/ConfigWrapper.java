/*
 * Builder for a GeneratedMessageLite message, passing the message straight to the protobuf
 * Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigWrapper extends GeneratedMessageLite.Builder {

    public ConfigWrapper(GeneratedMessageLite message) {
        super(message);
    }
}
