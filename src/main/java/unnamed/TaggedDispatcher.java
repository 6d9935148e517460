/*
 * One class serves many single-method interfaces, and the int tag given at construction decides
 * which behaviour several methods run. Shared instances for a fixed set of tags are created once
 * as static fields. Each switch sends tags it does not name to its default branch. The methods
 * cover time stamps, building a task runner, creating a service from a UserProfile, enable checks,
 * bitmap release, resource close, flag reads and result handling.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaggedDispatcher implements Releasable, Clock, Flushable, Callback2, Supplier, Converter, Provider2, Closeable2, Recycler, ResultListener {
    /**
     * Selects the branch in createService, isEnabled, toString, readFlag and onResult; the other
     * methods ignore it.
     */
    public final int tag;

    public TaggedDispatcher(int tag) {
        this.tag = tag;
    }

    public static TaggedDispatcher primaryInstance;
    public static TaggedDispatcher secondaryInstance;
    public static final TaggedDispatcher instanceOne = new TaggedDispatcher(1);
    public static final TaggedDispatcher instanceTwo = new TaggedDispatcher(2);
    public static final TaggedDispatcher instanceThree = new TaggedDispatcher(3);
    public static final TaggedDispatcher instanceFour = new TaggedDispatcher(4);
    public static final TaggedDispatcher instanceFive = new TaggedDispatcher(5);
    public static final TaggedDispatcher instanceSix = new TaggedDispatcher(6);
    public static final TaggedDispatcher instanceSeven = new TaggedDispatcher(7);
    public static final TaggedDispatcher instanceEight = new TaggedDispatcher(8);
    public static final TaggedDispatcher instanceTwentyOne = new TaggedDispatcher(21);
    public static final TaggedDispatcher instanceTwentyTwo = new TaggedDispatcher(22);
    public static final TaggedDispatcher instanceTwentyFive = new TaggedDispatcher(25);
    public static final TaggedDispatcher instanceTwentySeven = new TaggedDispatcher(27);
    public static final TaggedDispatcher instanceTwentyNine = new TaggedDispatcher(29);

    @Override
    public TimeSourceResult currentTimestamp() {
        long nanos = TimeUtils.now();
        return new TimeSourceResult(nanos);
    }

    /**
     * Every call builds a fresh DynamicDiskCache and a new single-thread executor. It passes them
     * to a new TaskRunner together with the params' config, listener, time source, and delay and
     * interval timing.
     */
    public TaskRunner createTask(TaskParams taskParams) {
        DynamicDiskCache diskCache = new DynamicDiskCache(taskParams.capacity, taskParams.store, taskParams.name, taskParams.timeSource);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        TaskTiming timing = new TaskTiming();
        timing.delay = taskParams.delay;
        timing.interval = taskParams.interval;
        TaskRunner task = new TaskRunner(diskCache, taskParams.config, timing, taskParams.listener, taskParams.timeSource, executor);
        return task;
    }

    @Override
    public Object createService(UserProfile userProfile) {
        switch (tag) {
            case 1: {
                Object taskExecutor = userProfile.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
                // getClass() makes a missing executor fail at once with NullPointerException
                // instead of later inside ExecutorFactory.
                taskExecutor.getClass();
                return ExecutorFactory.of((Executor) taskExecutor);
            }
            default:
                // Every tag except 1 delegates to the analytics connector registrar.
                return AnalyticsConnectorRegistrar.zza(userProfile);
        }
    }

    /**
     * Tag 14 treats the argument as a Boolean. Other tags expect a Map and return true only when
     * it holds a TrackedQuery under QueryParams.KEY with enabled set, so a missing entry gives
     * false.
     */
    @Override
    public boolean isEnabled(Object object) {
        switch (tag) {
            case 14:
                return (Boolean) object;
            default:
                TrackedQuery map = (TrackedQuery) ((Map) object).get(QueryParams.KEY);
                return (map != null && map.enabled);
        }
    }

    @Override
    public void onError(Throwable t) {
    }

    /**
     * Expects a Bitmap and recycles it, after which that bitmap can no longer be drawn.
     */
    @Override
    public void release(Object object) {
        ((Bitmap) object).recycle();
    }

    /**
     * Tag 2 returns a fixed description of its time source, and other tags use Object.toString.
     */
    @Override
    public String toString() {
        switch (tag) {
            case 2:
                int value = TimeUtils.nanos;
                return "TimeSource(System.nanoTime())";
            default:
                return super.toString();
        }
    }

    /**
     * Tag 3 throws IllegalStateException and tag 22 returns the BooleanFlag value. Tag 25 reads
     * the upload retry interval flag with default 600000, and all other tags read the batch
     * queuing threshold flag with default 240000.
     */
    @Override
    public Object readFlag() {
        switch (tag) {
            case 3:
                throw new IllegalStateException();
            case 22: {
                BooleanFlag flag = (BooleanFlag) FlagsRoot.instance.supplier.value;
                return (boolean) BooleanFlag.value.get();
            }
            case 25: {
                List list = FlagDefaults.list;
                FlagSource.provider.get();
                return (Long) LongFlags.provider.longFlag("measurement.sgtm.upload.retry_interval", 51, 600000L).get();
            }
            default: {
                List list = FlagDefaults.list;
                FlagSource.provider.get();
                return (Long) LongFlags.provider.longFlag("measurement.sgtm.batch.long_queuing_threshold", 40, 240000L).get();
            }
        }
    }

    @Override
    public void closeResource(Object object) {
        ((ClosableResource) object).close();
    }

    /**
     * Tag 23 treats the result as an EventBatch and runs a BatchTask for it on
     * Dispatchers.executor; other tags flush the result as a ResultRecord.
     */
    @Override
    public void onResult(Object result) {
        switch (tag) {
            case 23:
                EventBatch batch = (EventBatch) result;
                Dispatchers.executor.execute(new BatchTask(batch, 2));
                break;
            default:
                ((ResultRecord) result).flush();
                break;
        }
    }
}
