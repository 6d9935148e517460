/*
 * Stateless singleton encoder that writes a request's a field into the given context under the
 * "logRequest" key.
 */
package unnamed;

import java.io.IOException;

public final class LogRequestEncoder implements h21 {
    public static final LogRequestEncoder INSTANCE;
    public static final p40 LOG_REQUEST_KEY;

    static {
        LogRequestEncoder logRequestEncoder = new LogRequestEncoder();
        INSTANCE = logRequestEncoder;
        LOG_REQUEST_KEY = p40.a("logRequest");
    }

    @Override
    public final void a(Object obj,Object obj2) throws IOException {
        // obj must be an oe whose runtime type is ga, and obj2 must be an i21. Otherwise the casts
        // throw ClassCastException.
        oe request = (oe) obj;
        i21 context = (i21) obj2;
        context.a(LOG_REQUEST_KEY,((ga) request).a);
    }
}
