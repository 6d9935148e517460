/*
 * Function reference for lockWithoutOwner that takes a Mutex and a continuation, acquires the lock
 * and returns either the suspension marker or Unit.
 */
package unnamed;

public final class LockWithoutOwnerFunction extends FunctionRef implements TwoArgFunction {
    /**
     * Shared instance with arity 2, naming the referenced function and its JVM signature.
     */
    public static final LockWithoutOwnerFunction LOCK_WITHOUT_OWNER =
            new LockWithoutOwnerFunction(2, LockFunctions.class, "lockWithoutOwner",
                    "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    public LockWithoutOwnerFunction(int arity, Class owner, String name, String signature,
                             int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SuspendLock lock = (SuspendLock) p1;
        JobSuspendFunction continuation = (JobSuspendFunction) p2;
        Object result = ((SuspendLockImpl) lock).acquire(continuation);
        // A suspended acquire passes the marker up so the caller suspends as well; any other
        // result is replaced by Unit.
        return result == SuspendState.COROUTINE_SUSPENDED ? result
                : UnitValue.INSTANCE;
    }
}
