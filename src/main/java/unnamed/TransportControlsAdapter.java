/*
 * Clears single fields of the ControlMessage held in the inherited message field. Each method
 * calls ensureMutable before touching the message, and that order must be kept.
 */
package unnamed;

public final class TransportControlsAdapter extends BaseRequest {
    public TransportControlsAdapter(RequestArgs args) {
        super(args);
    }

    public final void clearFirst() {
        ensureMutable();
        ((ControlMessage) this.message).clearFirstField();
    }

    public final void clearSecond() {
        ensureMutable();
        ((ControlMessage) this.message).clearSecondField();
    }

    public final void clearThird() {
        ensureMutable();
        ((ControlMessage) this.message).clearThirdField();
    }

    public final void clearFourth() {
        ensureMutable();
        ((ControlMessage) this.message).clearFourthField();
    }
}
