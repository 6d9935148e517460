/*
 * Turns a list of values into one result object.
 */
package unnamed;

import java.util.ArrayList;

public interface ListCollector {
    Object collect(ArrayList list);
}
