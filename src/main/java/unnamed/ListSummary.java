package unnamed;

/** One list in the title carousel: its name and the title text shown for it. */
public final class ListSummary {
    public final String listName;
    public final String text;

    public ListSummary(String listName, String text) {
        this.listName = listName;
        this.text = text;
    }
}
