/*
 * Two scroll orders, from top down or from bottom up.
 */
package unnamed;

public enum ScrollDirection {
    TOP_DOWN,
    BOTTOM_UP
}
