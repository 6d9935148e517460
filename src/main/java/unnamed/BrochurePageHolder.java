package unnamed;

/** A page shown by BrochureAdapter; its links' clicks (ClickDispatcher) know the page by it. */
public final class BrochurePageHolder {
    public final BrochureAdapter adapter;
    public final int position;

    public BrochurePageHolder(BrochureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
