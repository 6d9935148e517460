/*
 * Callbacks for a connection being established, or lost with a status code.
 */
package unnamed;

public interface ConnectionListener {

    public void onDisconnected(int statusCode);

    public void onConnected();
}
