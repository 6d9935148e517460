/*
 * Closes resources without letting an IOException escape, and logs the exception at WARNING
 * through a class-wide logger instead.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class IoUtils {
    public static final Logger LOGGER = Logger.getLogger(IoUtils.class.getName());

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored; exceptions other than IOException still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger logger = LOGGER;
                Level level = Level.WARNING;
                logger.log(level, "IOException thrown while closing Closeable.", e);
            }
        }
    }

    public static void closeStreamQuietly(InputStream inputStream) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // closeQuietly already handles null and IOException, so no failure from close reaches
            // the caller.
            closeQuietly(inputStream);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
