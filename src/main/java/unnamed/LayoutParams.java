/*
 * Immutable layout settings whose category is derived once from the mode.
 */
package unnamed;

public final class LayoutParams {
    public final LayoutOwner owner;
    public final int mode;
    public final ParamCategory category;
    public final int priority;
    public final boolean immediate;
    public final boolean verbose;

    public LayoutParams(LayoutOwner owner, int mode, int priority, boolean immediate, boolean verbose) {
        this.owner = owner;
        this.mode = mode;
        // Modes 3 and 5 have their own categories; every other mode uses the standard one.
        int offset = mode - 2;
        // With offset = mode - 2, mode 3 gives 1 and maps to PRIMARY, mode 5 gives 3 and maps to
        // SECONDARY, and mode 4 gives 2 and maps to STANDARD.
        this.category = offset != 1 ? offset != 3 ? ParamCategory.STANDARD : ParamCategory.SECONDARY : ParamCategory.PRIMARY;
        this.priority = priority;
        this.immediate = immediate;
        this.verbose = verbose;
    }
}
