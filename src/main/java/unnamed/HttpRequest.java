/*
 * Extends HttpMessage with accessors for a request's method name and its target URI.
 */
package unnamed;

import java.net.URI;

public interface HttpRequest extends HttpMessage {
    String getMethod();

    URI uri();
}
