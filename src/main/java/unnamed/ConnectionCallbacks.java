/*
 * Forwards sign-in outcomes from the inherited service callback to the owner's state listener.
 * Success is reported as SignInState.SUCCESS and returns true; any other state is passed on as
 * given.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacks extends ServiceCallback {

    public final RemoteServiceClient owner;

    public ConnectionCallbacks(RemoteServiceClient owner, int api, Bundle bundle) {
        super(owner, api, bundle);
        this.owner = owner;
    }

    @Override
    public final boolean reportSuccess() {
        owner.stateListener.onState(SignInState.SUCCESS);
        return true;
    }

    @Override
    public final void reportState(SignInState signInState) {
        owner.stateListener.onState(signInState);
        System.currentTimeMillis();
    }
}
