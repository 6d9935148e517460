package unnamed;

/**
 * Receives either a parsed API response or an error id.
 */
public interface ResponseListener {
    void onResponse(ApiResponse response);

    void onError(String errorId);
}
