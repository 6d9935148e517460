/*
 * Holds the shared logger named okio.Okio for code that reports through it.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLog {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
