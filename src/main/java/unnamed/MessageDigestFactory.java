/*
 * Implements several small interfaces in one class. It gets a MessageDigest from the default or a
 * given provider, parses serialized ECIES private-key parameters, ranks media codecs by name, and
 * has a per-kind process hook. The kind field is read only by process, and DEFAULT uses kind 7,
 * which takes the default branch.
 */
package unnamed;

import android.os.Build;

import com.google.android.gms.internal.firebase_auth_api.zzale;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashMap;

public final class MessageDigestFactory
    implements MessageDigestSource, ProtoParser, CodecFilter, CodecInfoFilter {
    public static final MessageDigestFactory DEFAULT = new MessageDigestFactory(7);
    public final int kind;

    public MessageDigestFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getDigest(String algorithmName, Provider provider)
            throws NoSuchAlgorithmException {
        // With a null provider, the installed providers are searched in preference order;
        // otherwise only the given provider is asked. Both paths throw NoSuchAlgorithmException
        // when the algorithm is absent.
        if (provider == null) {
            return MessageDigest.getInstance(algorithmName);
        }
        return MessageDigest.getInstance(algorithmName, provider);
    }

    @Override
    public KeyParameters parseParameters(SerializedKey key) throws GeneralSecurityException {
        ProtoKey proto = (ProtoKey) key.rawKey;
        // Only the ECIES-AEAD-HKDF private key type URL is accepted. Any other URL is passed to
        // BinderUtils.error, and null is returned if that call returns.
        if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey")) {
            BinderUtils.error(StringUtil.concat(
                    "Wrong type URL in call to EciesProtoSerialization.parseParameters: ",
                    proto.getTypeUrl()));
            return null;
        }
        EciesParamsProto p;
        try {
            // A failure to parse the value bytes is logged and gives a null result instead of an
            // exception.
            p = EciesParamsProto.parseFrom(
                    proto.getValue(), ExtensionRegistry.DEFAULT);
        } catch (zzale e) {
            Logger2.error("Parsing EciesParameters failed: ", e);
            return null;
        }
        // The key's output prefix type and the parsed params together build the parameters object.
        return EciesParametersFactory.fromProto(
                proto.getOutputPrefixType(), p.getParams());
    }

    @Override
    public int getCodecPriority(Object value) {
        CodecInfo codecInfo = (CodecInfo) value;
        HashMap codecCache = CodecLookup.cache;
        String mediaCodecName = codecInfo.name;
        // Codecs whose names start with OMX.google or c2.android rank 1, so c2.android.aac.decoder
        // returns 1.
        if (mediaCodecName.startsWith("OMX.google")) {
            return 1;
        }
        if (mediaCodecName.startsWith("c2.android")) {
            return 1;
        }
        // Any other codec ranks 0, except OMX.MTK.AUDIO.DECODER.RAW below API level 26, which gets
        // -1.
        return (Build.VERSION.SDK_INT >= 26 || !mediaCodecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public void process(Object context) {
        // Every branch only casts the context to CodecCallback and then returns. A non-null
        // context of another type therefore throws ClassCastException, and otherwise nothing
        // happens.
        switch (this.kind) {
            case 1:
                CodecCallback callback = (CodecCallback) context;
                return;
            case 3:
                callback = (CodecCallback) context;
                return;
            default:
                callback = (CodecCallback) context;
        }
    }
}
