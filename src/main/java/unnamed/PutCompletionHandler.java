/*
 * Handles the reply to one put. It holds the store, the request id and the OutstandingPut object
 * registered under that id. On completion it acts only if the store still maps the id to that same
 * object, and it then always checks whether the store is idle.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the response to a put request: drops it from the outstanding puts and reports the result.
 */
public final class PutCompletionHandler implements ResponseListener {
    public final PutResultCallback callback;
    public final String key;
    public final long requestId;
    public final OutstandingPut pendingRequest;
    public final IdleConnection store;

    public PutCompletionHandler(IdleConnection store, String key, long requestId, OutstandingPut pendingRequest, PutResultCallback callback) {
        this.store = store;
        this.key = key;
        this.requestId = requestId;
        this.pendingRequest = pendingRequest;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Map map) {
        IdleConnection store = this.store;
        HashMap outstanding = store.outstandingPuts;
        Logger4 logger = store.logger;
        if (logger.isDebugEnabled()) {
            logger.debug(this.key + " response: " + map, null);
        }
        long id = this.requestId;
        // The comparison is by identity, so a reply for an id whose entry was removed or replaced
        // by another put is only logged.
        if (((OutstandingPut) outstanding.get(Long.valueOf(id))) == this.pendingRequest) {
            outstanding.remove(Long.valueOf(id));
            String status = (String) map.get("");
            String message = (String) map.get("");
            // A status equal to the fixed success value is reported as null status and message;
            // any other status is passed on with its message.
            if (status.equals("")) {
                this.callback.onResult(null, null);
            } else {
                this.callback.onResult(status, message);
            }
        } else if (logger.isDebugEnabled()) {
            logger.debug("Ignoring on complete for put " + id + " because it was removed already.", null);
        }
        // Runs on both paths, so the store re-checks idleness after every reply.
        store.checkIdle();
    }
}
