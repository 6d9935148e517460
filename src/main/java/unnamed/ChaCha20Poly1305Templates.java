/*
 * Declares a ChaCha20-Poly1305 primitive factory and a key manager entry for AEAD primitives.
 */
package unnamed;

public abstract class ChaCha20Poly1305Templates {

  public static final PrimitiveFactory chaCha20Poly1305Entry = new PrimitiveFactory(ChaCha20Poly1305KeyData.class, AeadPrimitive.class,
      CryptoFunctions.CHACHA20_POLY1305_PRIMITIVE);

  public static final KeyManagerEntry chaCha20Poly1305Template;

  static {
    AeadRuntime.ensureInitialized();
    chaCha20Poly1305Template =
        new KeyManagerEntry(
            "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
            AeadPrimitive.class,
            2);
  }
}
