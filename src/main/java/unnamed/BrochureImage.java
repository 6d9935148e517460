package unnamed;

/** The image of a brochure page. */
public final class BrochureImage {
    public String url;
    public String thumbnailUrl;
    public int width;
    public int height;
    public int scale;
}
