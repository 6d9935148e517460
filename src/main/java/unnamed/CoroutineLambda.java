/*
 * One suspend-lambda class does four jobs, chosen by mode: it runs a blocking action that its
 * coroutine's job can cancel, applies an update to mutable preferences, or removes or inserts one
 * entry in a rebuilt EntryStore. invoke makes a fresh instance through create, which binds the
 * incoming object as argument and keeps the mode and captured value, and then runs invokeSuspend
 * on it. Modes 0 and 1 produce the unit value, while modes 2 and 3 produce the rebuilt EntryStore.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.Collections;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CoroutineLambda extends SuspendLambdaBase implements TwoArgFunction {
    /**
     * Set by create on the new instance; invokeSuspend casts it to the type its mode expects, so
     * it must be assigned before that call.
     */
    public Object argument;
    public final int mode;
    /**
     * Per-mode payload: a BlockingAction, a PreferencesUpdate, a String key or a KeyedEntry for
     * modes 0 to 3.
     */
    public final Object captured;

    public CoroutineLambda(Object captured, JobSuspendFunction jobSuspendFunction, int mode) {
        super(2, jobSuspendFunction);
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            // The receiving instance only serves as a template; the work runs on the copy that
            // create returns.
            case 0:
                {
                    ((CoroutineLambda) create((ScopeHandle) obj, (JobSuspendFunction) obj2)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ((CoroutineLambda) create((MutablePreferences) obj, (JobSuspendFunction) obj2)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                // Returns what invokeSuspend yields, the new EntryStore, rather than the unit
                // value.
                return ((CoroutineLambda) create((EntryStore) obj, (JobSuspendFunction) obj2)).invokeSuspend(unit);
            default:
                return ((CoroutineLambda) create((EntryStore) obj, (JobSuspendFunction) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final JobSuspendFunction create(Object obj, JobSuspendFunction jobSuspendFunction) {
        int mode = this.mode;
        Object captured = this.captured;
        switch (mode) {
            case 0:
                {
                    CoroutineLambda lambda = new CoroutineLambda((BlockingAction) captured, jobSuspendFunction, 0);
                    lambda.argument = obj;
                    return lambda;
                }
            case 1:
                {
                    CoroutineLambda lambda = new CoroutineLambda((PreferencesUpdate) captured, jobSuspendFunction, 1);
                    lambda.argument = obj;
                    return lambda;
                }
            case 2:
                {
                    CoroutineLambda lambda = new CoroutineLambda((String) captured, jobSuspendFunction, 2);
                    lambda.argument = obj;
                    return lambda;
                }
            // Covers mode 3 and any other value, which is rebuilt as mode 3.
            default:
                {
                    CoroutineLambda lambda = new CoroutineLambda((KeyedEntry) captured, jobSuspendFunction, 3);
                    lambda.argument = obj;
                    return lambda;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        Object captured = this.captured;
        switch (mode) {
            case 0:
                {
                    // The resume value is checked by ResultUtils.throwOnFailure before any work
                    // starts; the same check opens every mode.
                    ResultUtils.throwOnFailure(obj);
                    ContextElements coroutineContext = ((ScopeHandle) this.argument).getCoroutineContext();
                    BlockingAction action = (BlockingAction) captured;
                    try {
                        InterruptibleState state = new InterruptibleState();
                        // Registers the state as a handler on the job found in the coroutine
                        // context and keeps the returned handle on the state.
                        state.cancelHandle = JobHandle.attachHandler(JobHandle.fromContext(coroutineContext), true, state);
                        AtomicIntegerFieldUpdater updater = InterruptibleState.STATE;
                        int current;
                        // Claims state 0; states 2 and 3 end the loop, any other state is invalid.
                        do {
                            current = updater.get(state);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptibleState.invalidState(current);
                                    throw null;
                                }
                                break;
                            }
                        } while (!updater.compareAndSet(state, current, 0));
                        // Control reaches here whether the loop ended by the swap or by the break,
                        // so the action runs in both cases; clear runs in finally, whether the
                        // action returns or throws.
                        try {
                            action.invoke();
                        } finally {
                            state.clear();
                        }
                        return unit;
                    } catch (Exception e) {
                        // An interrupt during the blocking call surfaces as a
                        // CancellationException whose cause is the original InterruptedException;
                        // any other exception is rethrown unchanged.
                        if (e instanceof InterruptedException) {
                            throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                                    .initCause(e);
                        }
                        throw e;
                    }
                }
            case 1:
                {
                    ResultUtils.throwOnFailure(obj);
                    MutablePreferences preferences = (MutablePreferences) this.argument;
                    ((PreferencesUpdate) captured).invoke(preferences);
                    return unit;
                }
            case 2:
                {
                    ResultUtils.throwOnFailure(obj);
                    // The stored argument is not edited in place: a builder is taken from it,
                    // copyOnWrite is called before the mutable map is fetched, and build returns
                    // the new store. For key "a" and entries a and b, the result holds only b.
                    MessageBuilder2 builder = (EntryStoreBuilder) ((EntryStore) this.argument).toBuilder();
                    Collections.unmodifiableMap(((EntryStore) builder.instance).getEntriesMap());
                    String key = (String) captured;
                    builder.copyOnWrite();
                    ((EntryStore) builder.instance).getMutableEntriesMap().remove(key);
                    return (EntryStore) builder.build();
                }
            default:
                {
                    ResultUtils.throwOnFailure(obj);
                    MessageBuilder2 builder = (EntryStoreBuilder) ((EntryStore) this.argument).toBuilder();
                    Collections.unmodifiableMap(((EntryStore) builder.instance).getEntriesMap());
                    KeyedEntry entry = (KeyedEntry) captured;
                    // The entry is stored under the key it reports itself, so the map key and the
                    // entry's own key always agree.
                    String key = entry.getKey();
                    builder.copyOnWrite();
                    ((EntryStore) builder.instance).getMutableEntriesMap().put(key, entry);
                    return (EntryStore) builder.build();
                }
        }
    }
}
