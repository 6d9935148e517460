/*
 * Protobuf lite builder whose constructor passes the given message instance straight to its
 * superclass.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigAdapter extends GeneratedMessageLite.Builder {

    /**
     * The message handed in becomes the builder's starting state through the library's Builder
     * constructor.
     */
    public ConfigAdapter(GeneratedMessageLite params) {
        super(params);
    }
}
