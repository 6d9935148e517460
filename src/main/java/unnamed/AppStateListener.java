/*
 * Single-method listener that receives each new AppState value.
 */
package unnamed;

public interface AppStateListener {
    void onUpdateAppState(AppState appState);
}
