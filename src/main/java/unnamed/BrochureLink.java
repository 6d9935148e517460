package unnamed;

/** A link on a brochure page: where it leads and where it sits (x, y as parts of the page, 0 to 1). */
public final class BrochureLink {
    public String url;
    public Float x;
    public Float y;
}
