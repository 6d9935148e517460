package unnamed;

import java.util.ArrayList;

/**
 * The brochure OfferistaViewerActivity shows: its extras, and its pages once loaded
 * (DispatchRunnable 12).
 */
public final class BrochureData {
    public int brochureId;
    public String title;
    public String validFrom;
    public String validTo;
    public String validDays;
    public boolean isFavorite;
    public int pageNumber;
    public String trackUuid;
    public ArrayList<BrochurePage> pages;
}
