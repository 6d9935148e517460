/*
 * Wraps a Callback3 so that each lifecycle or error call is first reported to the registry's
 * invoke method and only then passed to the wrapped delegate. Each report carries this wrapper,
 * the tracker and the call's arguments. The delegate may be null, in which case calls are only
 * reported. getDelegate returns the wrapped instance through the Forwarder interface.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DelegatingCallback extends Callback3 implements Forwarder {
    public final AdSdkClassRegistry dispatcher;
    public final Callback3 delegate;
    public final CallParams tracker;

    public DelegatingCallback(AdSdkClassRegistry dispatcher, Callback3 delegate, CallParams tracker) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
        this.tracker = tracker;
    }

    @Override
    public final Object getDelegate() {
        return this.delegate;
    }

    @Override
    public final void dispatchEvent(AdErrorInfo errorInfo) {
        // Reporting comes before forwarding, so the registry sees the event even when there is no
        // delegate. The error info is passed along as the only argument.
        this.dispatcher.invoke(this, this.tracker, StringFog.decrypt("", ""), new Object[]{errorInfo});
        Callback3 callback = this.delegate;
        // A null delegate is allowed, and the call then ends after reporting.
        if (callback != null) {
            callback.dispatchEvent(errorInfo);
        }
    }

    @Override
    public final void pause() {
        // The lifecycle calls pass an empty argument array, since they take no parameters.
        this.dispatcher.invoke(this, this.tracker, StringFog.decrypt("", ""), new Object[0]);
        Callback3 callback = this.delegate;
        if (callback != null) {
            callback.pause();
        }
    }

    @Override
    public final void resume() {
        this.dispatcher.invoke(this, this.tracker, StringFog.decrypt("", ""), new Object[0]);
        Callback3 callback = this.delegate;
        if (callback != null) {
            callback.resume();
        }
    }

    @Override
    public final void start() {
        this.dispatcher.invoke(this, this.tracker, StringFog.decrypt("", ""), new Object[0]);
        Callback3 callback = this.delegate;
        if (callback != null) {
            callback.start();
        }
    }

    @Override
    public final void stop() {
        this.dispatcher.invoke(this, this.tracker, StringFog.decrypt("",
                ""), new Object[0]);
        Callback3 callback = this.delegate;
        if (callback != null) {
            callback.stop();
        }
    }
}
