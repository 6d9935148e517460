/*
 * Runs one of three completion actions picked by kind: kind 0 hands the first argument to a
 * CompletionHandler, kind 1 clears a MutexLock's owner and unlocks it, and any other kind releases
 * a CountingSemaphore. Each branch returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DispatchingInvoker implements TriFunction {
    public final int kind;
    public final Object target;

    public DispatchingInvoker(MutexLock mutex, LockMarker marker) {
        this.kind = 1;
        this.target = mutex;
    }

    public DispatchingInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        // This cast runs for every kind, so the first argument must be a Throwable or null even
        // though only kind 0 uses it.
        Throwable cause = (Throwable) o;
        switch (kind) {
            case 0:
                ((CompletionHandler) target).invoke(cause);
                return unit;
            case 1:
                MutexLock mutex = (MutexLock) target;
                MutexLock.OWNER_UPDATER.set(mutex, null);
                mutex.unlock(null);
                return unit;
            default:
                ((CountingSemaphore) target).release();
                return unit;
        }
    }
}
