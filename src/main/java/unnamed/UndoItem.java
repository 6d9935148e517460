package unnamed;

/**
 * A deleted product of my items, kept for the undo snackbar: its stored price, unit,
 * category, barcode and buy count, and the row it had.
 */
public final class UndoItem {
    public final String name;
    public final float price;
    public final String unit;
    public final String category;
    public final String barcode;
    public final int position;
    public final int buyCount;

    public UndoItem(String name, float price, String unit, String category, String barcode, int position, int buyCount) {
        this.name = name;
        this.price = price;
        this.unit = unit;
        this.category = category;
        this.barcode = barcode;
        this.position = position;
        this.buyCount = buyCount;
    }
}
