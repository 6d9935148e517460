/*
 * Supplies network signals: collect writes the latest NetworkCapabilities and a transport code
 * into the given map, and fetchAsync runs an IndexedRunnable on the executor on API 24 and above.
 * The capabilities field is read only inside synchronized (this), so any writer has to hold the
 * same monitor for these reads to see a consistent value.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkSignalCollector implements SignalCollector, AsyncSignalSource {
  public final Context context;
  public final ExecutorService executor;
  public NetworkCapabilities capabilities = null;

  public NetworkSignalCollector(Context context, ExecutorService executor) {
    this.context = context;
    this.executor = executor;
  }

  @Override
  public final ListenableFuture fetchAsync() {
    // Below API 24 nothing is scheduled, and callers get the shared, already completed future.
    if (Build.VERSION.SDK_INT < 24) {
      return CompletedFutures.NULL_RESULT;
    }
    IndexedRunnable runnable = new IndexedRunnable(this, 16);
    // Executors.callable pairs the runnable with a null result, so the future completes with null
    // once the runnable has finished.
    CallableFutureTask future = new CallableFutureTask(Executors.callable(runnable, null));
    executor.execute(future);
    return future;
  }

  @Override
  public final void collectWithView(HashMap hashMap, Context context, View view) {}

  @Override
  public final void collectInitial(HashMap hashMap) {}

  @Override
  public final void collect(HashMap hashMap) {
    NetworkCapabilities networkCapabilities;
    synchronized (this) {
      networkCapabilities = capabilities;
    }
    hashMap.put("", networkCapabilities);
    // Transport type: 2 = VPN, 1 = Wi-Fi, 0 = cellular, -1 = none of these.
    long value;
    synchronized (this) {
      NetworkCapabilities currentCapabilities = capabilities;
      // The checks run in order, so capabilities that report both VPN and Wi-Fi yield 2: VPN wins
      // over Wi-Fi, and Wi-Fi wins over cellular.
      if (currentCapabilities == null) {
        value = -1;
      } else if (currentCapabilities.hasTransport(4)) {
        value = 2;
      } else if (capabilities.hasTransport(1)) {
        value = 1;
      } else {
        value = capabilities.hasTransport(0) ? 0 : -1;
      }
    }
    hashMap.put("", value);
  }
}
