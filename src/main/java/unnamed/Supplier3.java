package unnamed;

public interface Supplier3 {
    Object get();
}
