package unnamed;

public abstract class ZeroSizeBase extends FixedSizeBase {
  public ZeroSizeBase() {
    super(0);
  }

  // The size argument is ignored; the base is always built with size 0.
  public ZeroSizeBase(int size) {
    super(0);
  }
}
