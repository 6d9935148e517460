/*
 * Reacts to the death of a remote Binder by failing work that still waits on it. The kind given at
 * construction decides which owner type the stored owner is cast to. Kind 0 and any value other
 * than 1 fail each pending task with a RemoteException and then clear the queue. Kind 1 only logs
 * and empties a request list.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
  /**
   * Must match the runtime type of owner: 0 expects a BinderTaskOwner, 1 an AsyncTaskOwner and any
   * other value a DeathTaskOwner, or the cast in binderDied throws ClassCastException.
   */
  public final int kind;
  public final Object owner;

  public BinderDeathHandler(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void binderDied() {
    switch (this.kind) {
      case 0:
        failPendingCalls();
        break;
      case 1:
        failPendingRequests();
        break;
      default:
        DeathTaskOwner owner = (DeathTaskOwner) this.owner;
        String workOp = "reportBinderDeath";
        owner.logger.log(workOp);
        Object binderRef = owner.binderRef.get();
        // Pending work is failed only once the held reference no longer resolves; while it still
        // resolves, state is dumped and the queue is left untouched.
        if (binderRef == null) {
          owner.logger.log("%s : Binder has died.", owner.label);
          Iterator iterator = owner.pending.iterator();
          while (iterator.hasNext()) {
            DeathTask workItem = (DeathTask) iterator.next();
            // A fresh exception is built for each item, so tasks never share one instance; items
            // with no completion source get no exception but are still dropped by the clear below.
            RemoteException error =
                new RemoteException(String.valueOf(owner.label).concat(" : Binder has died."));
            TaskCompletionSource completionSource = workItem.completionSource;
            if (completionSource != null) {
              completionSource.trySetException(error);
            }
          }
          owner.pending.clear();
          synchronized (owner.lock) {
            owner.clearPending();
          }
        } else {
          Logs.dumpState();
        }
        break;
    }
  }

  private final void failPendingRequests() {
    AsyncTaskOwner owner = (AsyncTaskOwner) this.owner;
    AsyncLogger logger = (AsyncLogger) owner.logger;
    String label = (String) owner.label;
    logger.log("%s : Binder has died.", new Object[] {label});
    ArrayList requests = (ArrayList) owner.requests;
    // The list is cleared while holding its own monitor, matching any other code that locks the
    // same list.
    synchronized (requests) {
      requests.clear();
    }
  }

  private final void failPendingCalls() {
    BinderTaskOwner owner = (BinderTaskOwner) this.owner;
    String workOp = "reportBinderDeath";
    owner.logger.log(workOp);
    Object binderRef = owner.binderRef.get();
    if (binderRef == null) {
      owner.logger.log("%s : Binder has died.", owner.label);
      Iterator iterator = owner.pending.iterator();
      while (iterator.hasNext()) {
        BinderTask workItem = (BinderTask) iterator.next();
        workItem.setFailure(
            new RemoteException(String.valueOf(owner.label).concat(" : Binder has died.")));
      }
      owner.pending.clear();
      synchronized (owner.lock) {
        owner.clearPending();
      }
    } else {
      Logs.dumpState();
    }
  }
}
