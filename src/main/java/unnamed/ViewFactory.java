/*
 * Contract for creating views by id and type, setting a listener and clearing all views.
 */
package unnamed;

public interface ViewFactory {
    IndexedCallback defaultValue = new IndexedCallback(19);
    void setListener(ViewListener viewListener);
    CreatedView createView(int id, int type);
    void clearAll();
}
