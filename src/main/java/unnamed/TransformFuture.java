/*
 * Derives a future from inputFuture by applying function once the input is done. run reads the
 * finished input, passes it with the function to doTransform, and hands the outcome to setResult.
 * A failed or cancelled input, or an exception from the transform, ends this future exceptionally
 * or cancelled instead. Both references are dropped once they have been used or this future
 * finishes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public abstract class TransformFuture extends AbstractFutureBase implements Runnable {
   public ListenableFuture inputFuture;
   public Object function;
   public static final int UNSET = 0;

   public TransformFuture(ListenableFuture future, Object function) {
      this.inputFuture = Objects.requireNonNull(future);
      this.function = Objects.requireNonNull(function);
   }

   @Override
   public final void afterDone() {
      ListenableFuture localListenableFuture = inputFuture;
      boolean propagateCancel;
      // Cancellation is passed on to the input only when this future ended cancelled and run has
      // not yet consumed the input. The interrupt flag is forwarded with it.
      if (asynchJob instanceof CancellationMarker & localListenableFuture != null) {
         propagateCancel = true;
      } else {
         propagateCancel = false;
      }

      if (propagateCancel) {
         localListenableFuture.cancel(wasInterrupted());
      }

      inputFuture = null;
      function = null;
   }

   @Override
   public final String pendingToString() {
      ListenableFuture future = inputFuture;
      Object transform = function;
      String superString = super.pendingToString();
      String prefix;
      if (future != null) {
         prefix = "inputFuture=[" + future + "], ";
      } else {
         prefix = "";
      }

      // When a function is present, the base text is left out. With no input and no function but a
      // base text x, the result is x alone. With nothing at all, the result is null.
      if (transform != null) {
         return prefix + "function=[" + transform + "]";
      }

      if (superString != null) {
         return prefix.concat(superString);
      }

      return null;
   }

   @Override
   public final void run() {
      ListenableFuture request = this.inputFuture;
      Object transform = this.function;
      if (asynchJob instanceof CancellationMarker | request == null | transform == null) {
         return;
      }

      // Clearing the input first makes any later run return early, so the transform is applied at
      // most once.
      this.inputFuture = null;
      if (request.isCancelled()) {
         this.setFuture(request);
         return;
      }

      Object input;
      try {
         input = FutureUtils.getDone(request);
      } catch (CancellationException e) {
         this.cancel(false);
         return;
      } catch (ExecutionException e) {
         this.setException(e.getCause());
         return;
      } catch (Exception e) {
         this.setException(e);
         return;
      } catch (Error e) {
         this.setException(e);
         return;
      }

      Object result;
      try {
         result = this.doTransform(transform, input);
      } catch (Throwable e) {
         try {
            // Restores the thread's interrupt flag before the exception is recorded.
            if (e instanceof InterruptedException) {
               Thread.currentThread().interrupt();
            }

            this.setException(e);
         } finally {
            this.function = null;
         }
         return;
      }

      this.function = null;
      this.setResult(result);
   }

   public abstract Object doTransform(Object function, Object input) throws IOException;

   public abstract void setResult(Object result);
}
