package unnamed;

/**
 * One row of MyItemsActivity: a stored product with markers for a known price and a barcode.
 */
public final class MyItem {
    public final String name;
    public final boolean hasPrice;
    public final boolean hasBarCode;
    public boolean selected = false;

    public MyItem(String name, boolean hasPrice, boolean hasBarCode) {
        this.name = name;
        this.hasPrice = hasPrice;
        this.hasBarCode = hasBarCode;
    }
}
