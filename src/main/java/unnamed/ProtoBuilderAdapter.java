/*
 * Builder subclass that is set up around the given message and adds nothing.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoBuilderAdapter extends GeneratedMessageLite.Builder {
    public ProtoBuilderAdapter(GeneratedMessageLite codedAdapter) {
        super(codedAdapter);
    }
}
