package unnamed;

/**
 * A deleted product of my items, kept for the undo snackbar: its stored price (quantity), unit,
 * category, barcode (detail) and buy count, and the row it had.
 */
public final class UndoItem {
    public final String name;
    public final float quantity;
    public final String unit;
    public final String category;
    public final String detail;
    public final int position;
    public final int buyCount;

    public UndoItem(String name, float quantity, String unit, String category, String detail, int position, int buyCount) {
        this.name = name;
        this.quantity = quantity;
        this.unit = unit;
        this.category = category;
        this.detail = detail;
        this.position = position;
        this.buyCount = buyCount;
    }
}
