/*
 * Video controller stub that reports duration and current time from the wrapped VideoPlayer,
 * returning 0 when none is set, and reads or replaces lifecycle callbacks on the delegate while
 * holding lock. Playback control, mute and state queries are not served and throw RemoteException
 * to the caller.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteVideoController extends VideoControllerStub {
    /**
     * Guards the delegate's lifecycle callbacks so the getter and setter never interleave.
     */
    public final Object lock = new Object();
    public final VideoPlayer videoController;
    public final VideoControllerDelegate delegate;

    public RemoteVideoController(VideoControllerDelegate delegate, VideoPlayer videoController) {
        this.delegate = delegate;
        this.videoController = videoController;
    }

    @Override
    public final float getDuration() {
        // Reads the field once into a local; with no player the duration is reported as 0.0.
        VideoPlayer player = this.videoController;
        if (player != null) {
            return player.getDuration();
        }
        return 0.0f;
    }

    @Override
    public final float getCurrentTime() {
        VideoPlayer player = this.videoController;
        if (player != null) {
            return player.getCurrentTime();
        }
        return 0.0f;
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        // Playback state, aspect ratio, control flags and muting are not answered here; each such
        // call throws RemoteException.
        throw new RemoteException();
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final VideoLifecycleCallbacks getLifecycleCallbacks() {
        synchronized (this.lock) {
            // With no delegate, callers get null rather than an exception.
            if (this.delegate == null) {
                return null;
            }
            return this.delegate.getLifecycleCallbacks();
        }
    }

    @Override
    public final boolean isClickToExpandEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (this.lock) {
            // Without a delegate the call does nothing and the callbacks are dropped.
            if (this.delegate != null) {
                this.delegate.setLifecycleCallbacks(callbacks);
            }
        }
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setMuted(boolean z) throws RemoteException {
        throw new RemoteException();
    }
}
