/*
 * Each constructor fixes a kind from 0 to 4 and stores its inputs in argument, tag and time, and
 * run switches on that kind and casts argument and tag back to the types that constructor took.
 * The meaning of time depends on the kind: it is a timeout passed on for kinds 0 and 1, a logged
 * timestamp for kind 2, a value handed to the service for kind 3, and a delay in minutes for kind
 * 4. Kind 4 runs its callback and then schedules this same task again, so it keeps repeating.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// Runnable that performs one of several delayed actions, selected by kind.
public final class DeferredTask implements Runnable {
    public final int kind;            // what kind of task is this
    public final Object argument;
    public final long time;
    public final Object tag;

    public DeferredTask(Recorder recorder, long time, EventSource source) {
        this.kind = 2;
        this.time = time;
        this.argument = source;
        // A null recorder fails here with NullPointerException, so run can cast tag and read its
        // logger without a null check.
        this.tag = Objects.requireNonNull(recorder);
    }

    @Override
    public final void run() {
        String action = null;
        switch (kind) {
            case 0:
                SerializedKey key = (SerializedKey) argument;
                Object replyTo = tag;
                long timeout = time;
                String sharedTag = SharedStrings.tag;
                ControllerHolder holder = (ControllerHolder) key.holder;
                Controller controller = holder.controller;
                BindingHolder handler = controller.bindings;
                // The same set object is both submitted and handed to the EntryParser, so the
                // parser works on the value that was queued.
                ValueHolder set = handler.obtain();
                handler.submit(set, 26,
                        new EntryParser(set, replyTo, timeout));
                // The event is posted only when the controller's current object is the very reply
                // target, compared by reference. The commit comes after the post.
                if (controller.current == replyTo) {
                    EventSink listener = controller.events;
                    listener.post(26, EventKinds.ENTRY);
                    listener.commit();
                }
                return;
            case 1:
                ClientSession session = (ClientSession) tag;
                String message = (String) argument;
                long timeout2 = time;
                session.journal.record(message, timeout2);
                session.journal.write(session.toString());
                return;
            case 2:
                Recorder recorder = (Recorder) tag;
                // With no logger, kind 2 does nothing at all.
                if (recorder.logger != null) {
                    EventSource source = (EventSource) argument;
                    // The type stays null unless the source is a NamedEventSource, whose name then
                    // replaces it.
                    String type = action;
                    if (source instanceof NamedEventSource) {
                       type = ((NamedEventSource) source).name;
                    }
                    recorder.logger.logEvent("", "pano_ts", time, recorder.getCount(), recorder.getTotal(), type, recorder.config, recorder.getLabel());
                }
                return;
            case 3:
                ServiceTask task = (ServiceTask) argument;
                TaskService client = (TaskService) tag;
                client.handle(task, false, time);
                // The pending task is cleared only after handle returns. The dispatcher is then
                // checked and reset before a fresh request is posted.
                client.pendingTask = null;
                Dispatcher dispatcher = ((ServiceHost) client.host).getDispatcher();
                dispatcher.checkState();
                dispatcher.reset();
                dispatcher.post(new DispatchRequest(dispatcher, null));
                return;
            // Every constructor sets kind 0 to 4, so only kind 4 reaches this branch.
            default:
                CallbackRunnable callback = (CallbackRunnable) argument;
                RepeatingScheduler timer = (RepeatingScheduler) tag;
                callback.run();
                // This throws NullPointerException for a null timer before the callback is
                // scheduled.
                timer.getClass();
                // Wrapping this task means the scheduled run calls run again. For example, with
                // time 15 the callback runs now, then every 15 minutes.
                Callable callable = Executors.callable(this, null);
                TaskFuture taskFuture = new TaskFuture(callable);
                ScheduledFuture schedule = timer.executor.schedule(taskFuture, time, TimeUnit.MINUTES);
                ScheduledTaskFuture scheduled = new ScheduledTaskFuture(taskFuture, schedule);
                // The listener is a CallbackRunnable with code 3 on the combined future, run
                // through DirectExecutor.INSTANCE.
                scheduled.addListener(new CallbackRunnable(scheduled, 3), DirectExecutor.INSTANCE);
                return;
        }
    }

    public DeferredTask(ClientSession client, String message, long time) {
        this.kind = 1;
        this.argument = message;
        this.time = time;
        this.tag = client;
    }

    public DeferredTask(SerializedKey serializedKey, Object service, long time) {
        this.kind = 0;
        // The serialized key becomes the argument and the service becomes the tag, which run
        // compares with the controller's current object.
        this.argument = serializedKey;
        this.tag = service;
        this.time = time;
    }

    public DeferredTask(TaskService service, ServiceTask taskTmp, long time) {
        this.kind = 3;
        this.argument = taskTmp;
        this.time = time;
        this.tag = Objects.requireNonNull(service);
    }

    public DeferredTask(Verifier verifier, CallbackRunnable callback, RepeatingScheduler timer, long time) {
        this.kind = 4;
        this.argument = callback;
        this.tag = timer;
        this.time = time;
    }
}
