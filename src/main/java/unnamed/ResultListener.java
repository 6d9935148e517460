/*
 * Callback interface that receives a single untyped result object.
 */
package unnamed;

public interface ResultListener {
    void onResult(Object result);
}
