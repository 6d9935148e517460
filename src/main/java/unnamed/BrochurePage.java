package unnamed;

import java.util.ArrayList;

/** One page of a brochure: its image and its links. */
public final class BrochurePage {
    public ArrayList<BrochureLink> links;
    public BrochureImage image;
}
