/*
 * Marker interface that adds nothing to EventChannel.
 */
package unnamed;

public interface EventSink extends EventChannel {
}
