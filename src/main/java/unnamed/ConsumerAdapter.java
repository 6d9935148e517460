/*
 * Calls one of two listener callbacks on the object it receives, chosen by the constructor used:
 * the one-argument form sets mode 0 and calls onPrimaryEvent, the two-argument form sets mode 1
 * and calls onSecondaryEvent.
 */
package unnamed;

public final class ConsumerAdapter implements ObjectCallback {
  public final int mode;
  public final AdEventSource source;

  public ConsumerAdapter(AdEventSource obj) {
    this.mode = 0;
    this.source = obj;
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.mode) {
      case 0:
        int i = AdConstants.MARKER;
        boolean enabled = this.source.enabled;
        ((AdEventListener) obj).onPrimaryEvent();
        break;
      default:
        int i2 = AdConstants.MARKER;
        AdComponent component = this.source.component;
        ((AdEventListener) obj).onSecondaryEvent();
        break;
    }
  }

  /**
   * The int argument is not stored; any value gives mode 1.
   */
  public ConsumerAdapter(AdEventSource obj, int i) {
    this.mode = 1;
    this.source = obj;
  }
}
