package unnamed;

public abstract class SharedExecutorHolder {
    public static final ExecutorPool POOL = new ExecutorPool(5);

    static {
        // reading the field makes ExecutorDefaults run its static initializer
        int value = ExecutorDefaults.VALUE;
    }
}
