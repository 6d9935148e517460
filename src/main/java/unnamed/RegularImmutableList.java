package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableArrayListBase {
  public final transient int offset;
  public final transient int length;

  public RegularImmutableList(Object[] arr, int offs, int len) {
    this.elements = arr;
    this.offset = offs;
    this.length = len;
  }

  @Override
  public final Object get(int i) {
    ClickTracker.checkElementIndex(i, length);
    // The backing array is interleaved; every second slot from offset belongs to this list.
    return Objects.requireNonNull(elements[i * 2 + offset]);
  }

  @Override
  public final boolean isPartialView() {
    return true;
  }

  @Override
  public final int size() {
    return length;
  }

  public final transient Object[] elements;
}
