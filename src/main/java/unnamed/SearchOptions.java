/*
 * Holds mutable search settings. It offers a copy constructor and defaults with no sort, offset 0,
 * page size 1, and no filter or archived items.
 */
package unnamed;

public final class SearchOptions {
    public boolean enabled;
    public int sortIndex;
    public int pageOffset;
    public boolean hasFilter;
    public int pageSize;
    public boolean includeArchived;
    public ViewBinder filterSpec;

    public SearchOptions(SearchOptions initialOptions) {
        enabled = initialOptions.enabled;
        sortIndex = initialOptions.sortIndex;
        pageOffset = initialOptions.pageOffset;
        hasFilter = initialOptions.hasFilter;
        pageSize = initialOptions.pageSize;
        // The filter reference is shared, so both instances point at the same ViewBinder.
        filterSpec = initialOptions.filterSpec;
        includeArchived = initialOptions.includeArchived;
    }

    public SearchOptions() {
        enabled = false;
        // -1 marks no sort index chosen. filterSpec stays null.
        sortIndex = -1;
        pageOffset = 0;
        hasFilter = false;
        pageSize = 1;
        includeArchived = false;
    }
}
