/*
 * Wraps one fixed object as a serializable Guava Supplier whose get returns it every time;
 * equality, hashing and toString all depend only on that object.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Serializable, Supplier {

    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) obj;
            // The identity check lets two suppliers of the same object match before equals is
            // consulted.
            return instance == that.instance || instance.equals(that.instance);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array yields 31 + instance.hashCode().
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final String toString() {
        return MiscUtils.concatThree("Suppliers.ofInstance(", instance.toString(), ")");
    }

}
