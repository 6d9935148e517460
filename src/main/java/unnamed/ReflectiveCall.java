/*
 * A Callable that finds a method by class and method name through ReflectionHelper and lets a
 * subclass invoke it. It then reports the elapsed time in microseconds to the helper's timing
 * listener. Reflection failures are swallowed, and call returns null in every case that completes.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveCall implements Callable {
    public final String className;
    public final String methodName;
    /**
     * Set by call just before invoke runs, so subclasses read it inside invoke; it is null until
     * then.
     */
    public Method method;
    public final InvocationArgs argsHolder;
    /**
     * Integer.MIN_VALUE turns off timing reports for this call.
     */
    public final int sampleRate;
    public final int eventCode;
    public final ReflectionHelper target;

    public ReflectiveCall(ReflectionHelper target, String className, String methodName, InvocationArgs argsHolder, int sampleRate, int eventCode) {
        this.target = target;
        this.className = className;
        this.methodName = methodName;
        this.argsHolder = argsHolder;
        this.sampleRate = sampleRate;
        this.eventCode = eventCode;
    }

    @Override
    public final Object call() {
        try {
            long nanoTime = System.nanoTime();
            ReflectionHelper target = this.target;
            this.method = target.findMethod(this.className, this.methodName);
            // A failed lookup skips both invoke and the timing report.
            if (this.method != null) {
                invoke();
                TimingListener listener = this.target.timingListener;
                if (!(listener == null || this.sampleRate == Integer.MIN_VALUE)) {
                    // Nanoseconds are divided down to microseconds, e.g. 2,500,000 ns gives 2500.
                    listener.onTiming(this.eventCode, this.sampleRate, (System.nanoTime() - nanoTime) / 1000, null, null);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException unused) {
        }
        // Returns null even after an IllegalAccessException or InvocationTargetException.
        // Unchecked exceptions still propagate.
        return null;
    }

    /**
     * Subclasses make the actual reflective call using method and argsHolder.
     */
    public abstract void invoke() throws IllegalAccessException, InvocationTargetException;
}
