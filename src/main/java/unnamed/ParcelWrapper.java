/*
 * Adds nothing to ParcelBase; the constructor only passes on its ParcelSource.
 */
package unnamed;

public final class ParcelWrapper extends ParcelBase {
    public ParcelWrapper(ParcelSource source) {
        super(source);
    }
}
