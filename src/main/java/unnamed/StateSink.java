/*
 * Declares no members of its own beyond those of q70.
 */
package unnamed;

public interface StateSink extends q70 {}
