package unnamed;

import java.util.ArrayList;

/**
 * A brochure as the brochure service lists it (parseBrochures), with its company (parseLogo) and
 * what the thumbnail adds (validityText, favorite, uuid).
 */
public final class Offer {
    public int brochureId;
    public String title;
    public String validFrom;
    public String validTo;
    public int pageNumber;
    public ArrayList trackingBugs;

    public String imageHost;
    public int imageId;
    public int imageWidth;
    public int imageHeight;
    public String imageFormat;

    public int companyId;
    public String companyName;
    public String logoHost;
    public int logoId;
    public int logoWidth;
    public int logoHeight;
    public String logoFormat;

    public boolean favorite;
    public String validityText;
    /** Random id of this showing of the offer; tracking events and the viewer refer to it. */
    public String uuid;
}
