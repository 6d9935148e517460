/*
 * Creates WriteQueue encoders only for encoding types in the set given to the constructor, passing
 * along the shared settings and stream parameters; any other type is reported through Checks.fail.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactoryImpl implements EncoderFactory {
    public final EncoderSettings settings;
    public final StreamParams streamParams;
    public final Set supportedEncodings;

    public EncoderFactoryImpl(Set supportedEncodings, EncoderSettings settings, StreamParams streamParams) {
        this.supportedEncodings = supportedEncodings;
        this.settings = settings;
        this.streamParams = streamParams;
    }

    @Override
    public final WriteQueue newEncoder(String mime, EncodingType type, EncodingParams encodingParams) {
        Set supportedEncodings = this.supportedEncodings;
        if (supportedEncodings.contains(type)) {
            return new WriteQueue(this.settings, mime, type, encodingParams, this.streamParams);
        }
        // The null return is reached only if Checks.fail returns normally.
        Checks.fail("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{type, supportedEncodings});
        return null;
    }
}
