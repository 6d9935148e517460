/*
 * Provides atomic access to the waiter-list head, listener-list head and value fields of a
 * FutureState, and to the thread and next fields of a WaiterNode, through reflective field
 * updaters. The three compare-and-set methods retry a failed swap while the field still holds the
 * expected value, so false means a different value was really there. The get-and-set methods swap
 * in a shared SENTINEL node and hand back whatever list was attached before. Node fields are
 * written with lazySet, an ordered store that other threads may see later than a volatile write
 * would be.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends AtomicAccess {

   /**
    * The updaters are built once when the class loads and are shared by every future and node they
    * touch.
    */
   public static final AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "");
   public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "");
   public static final AtomicReferenceFieldUpdater waitersHeadUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureState.class, WaiterNode.class, "");
   public static final AtomicReferenceFieldUpdater listenerUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureState.class, ListenerNode.class, "");
   public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "");

   @Override
   public final boolean compareAndSetHead(FutureState future, WaiterNode expected, WaiterNode update) {
      AtomicReferenceFieldUpdater updater;
      // A compareAndSet can fail even though the field still equals expected, so the loop
      // re-checks and gives up only once the field holds something else.
      do {
         updater = waitersHeadUpdater;
         if(updater.compareAndSet(future, expected, update)) {
            return true;
         }
      } while(updater.get(future) == expected);

      return false;
   }

   @Override
   public final boolean compareAndSetListener(StatefulFuture future, ListenerNode expected, ListenerNode update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = listenerUpdater;
         if(updater.compareAndSet(future, expected, update)) {
            return true;
         }
      } while(updater.get(future) == expected);

      return false;
   }

   @Override
   public final boolean compareAndSetValue(FutureState future, Object expected, Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = valueUpdater;
         if(updater.compareAndSet(future, expected, update)) {
            return true;
         }
      } while(updater.get(future) == expected);

      return false;
   }

   @Override
   public final WaiterNode getAndSetHead(StatefulFuture future) {
      WaiterNode sentinel = WaiterNode.SENTINEL;
      // Returns the previous head, possibly null, and leaves SENTINEL in its place, so the caller
      // receives the whole detached list in one atomic step.
      return (WaiterNode)waitersHeadUpdater.getAndSet(future, sentinel);
   }

   @Override
   public final ListenerNode getAndSetListener(StatefulFuture future) {
      ListenerNode sentinel = ListenerNode.SENTINEL;
      return (ListenerNode)listenerUpdater.getAndSet(future, sentinel);
   }

   @Override
   public final void putNext(WaiterNode waiter, WaiterNode next) {
      // lazySet gives no immediate visibility, so another thread sees this link only after a later
      // volatile write or CAS publishes the node.
      nextUpdater.lazySet(waiter, next);
   }

   @Override
   public final void putThread(WaiterNode waiter, Thread thread) {
      threadUpdater.lazySet(waiter, thread);
   }
}
