/*
 * Callback that receives a target object together with a Map of values.
 */
package unnamed;

import java.util.Map;

public abstract interface ObjectMapConsumer {
   public abstract void accept(Object target, Map values);
}
