/*
 * Logging contract with methods for values, events, errors, exceptions, notices, debug, verbose,
 * warning and trace messages. Some take a context, a parameter map, a throwable or a boolean flag,
 * and one reports per tag whether it is loggable.
 */
package unnamed;

import java.util.Map;

public interface Logger3 {
    void logValue(LogContext context, Object value, String name, boolean flag);

    void logEvent(LogContext context, String name, boolean flag);

    void logError(String tag, String message, Throwable error, Map params);

    void logException(LogContext context, String message, Throwable error, boolean flag);

    void logNotice(String tag, String message, boolean flag);

    void logWithParams(String tag, String message, Map params);

    void logDebug(String tag, String message);

    void logVerbose(String message);

    void logWarning(String tag, String message);

    void logTrace(String message);

    boolean isLoggable(String tag);

}
