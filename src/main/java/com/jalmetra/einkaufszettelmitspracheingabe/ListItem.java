package com.jalmetra.einkaufszettelmitspracheingabe;

/**
 * One row of a shopping list: an item (type 0) or a category header (type 1). A plain bean, so the
 * cloud store can map it both ways.
 */
public class ListItem {

    private String name;
    private int type;
    private boolean strike;
    private boolean checked;
    private int color;
    private float count;
    private String counttyp;
    private float price;
    private boolean visible;
    private int id = -1;

    public ListItem() {
    }

    public ListItem(String name, int type, boolean strike, boolean checked, int color, float count, String counttyp, float price, boolean visible) {
        this.name = name;
        this.type = type;
        this.strike = strike;
        this.checked = checked;
        this.color = color;
        this.count = count;
        this.counttyp = counttyp;
        this.price = price;
        this.visible = visible;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean getStrike() { return strike; }
    public void setStrike(boolean strike) { this.strike = strike; }
    public boolean getChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getCount() { return count; }
    public void setCount(float count) { this.count = count; }
    public String getCounttyp() { return counttyp; }
    public void setCounttyp(String counttyp) { this.counttyp = counttyp; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public boolean getVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
