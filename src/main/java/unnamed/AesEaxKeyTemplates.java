/*
 * Converts between output prefix variants and output prefix types, throwing where a value has no
 * counterpart. It also declares the serializer and parser instances for AES-EAX formats and keys.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesEaxKeyTemplates {

  /**
   * Only TINK, CRUNCHY and RAW convert; any other variant, null included, reaches the exception.
   */
  public static OutputPrefixType toOutputPrefixType(OutputPrefixVariant variant)
      throws GeneralSecurityException {
    if (OutputPrefixVariant.TINK != variant) {
      if (OutputPrefixVariant.CRUNCHY != variant) {
        if (OutputPrefixVariant.RAW != variant) {
          throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }
        return OutputPrefixType.RAW;
      }
      return OutputPrefixType.CRUNCHY;
    }
    return OutputPrefixType.TINK;
  }

  /**
   * Works on the ordinal rather than the constant itself, so reordering the enum's constants
   * changes the results. Ordinal 0 and ordinals above 4 throw, and the message reports the
   * prefix's number.
   */
  public static OutputPrefixVariant fromOutputPrefixType(OutputPrefixType prefix)
      throws GeneralSecurityException {
    // Ordinals 2 and 4 both map to the CRUNCHY variant.
    switch (prefix.ordinal()) {
      case 1: {
        return OutputPrefixVariant.TINK;
      }
      case 2:
      case 4: {
        return OutputPrefixVariant.CRUNCHY;
      }
      case 3: {
        return OutputPrefixVariant.RAW;
      }
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + prefix.getNumber());
    }
  }

  public static final FormatSerializer aesEaxKeyType =
      new FormatSerializer(AesEaxFormat.class, FormatSerializerFunctions.AES_EAX);

  /**
   * Parser keyed by the AES-EAX key type URL, converted to bytes.
   */
  public static final FormatParser aesEaxKeyTypeCrunchy =
      new FormatParser(TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesEaxKey"), FormatParserFunctions.AES_EAX);

  public static final KeySerializer aesEaxKeyFormat =
      new KeySerializer(AesEaxKeyMaterial.class, CryptoFunctions.AES_EAX_KEY_SERIALIZER);

  public static final KeyParser aesEaxKeyFormatRaw =
      new KeyParser(
          TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesEaxKey"), KeyParserFunctions.AES_EAX);
}
