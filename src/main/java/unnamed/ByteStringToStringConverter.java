/*
 * Decodes the first argument, which must be a protobuf ByteString, as UTF-8 text.
 */
package unnamed;

import com.explorestack.protobuf.ByteString;

import java.util.ArrayList;

public final class ByteStringToStringConverter implements NativeFunction {
    @Override
    public final Object invoke(ArrayList arrayList, CallParams callParams) {
        return ((ByteString) arrayList.get(0)).toStringUtf8();
    }
}
