/*
 * Wraps a SerialDescriptor so that it reports itself as nullable, while element data, annotations,
 * kind and the inline flag are read from the wrapped descriptor. The serial name is the wrapped
 * name plus "?", and the set returned by a() comes from uq3.b; both are computed once in the
 * constructor. Equality and hashing depend only on the wrapped descriptor, so two wrappers around
 * equal descriptors behave as the same map key.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableSerialDescriptor implements SerialDescriptor, th {
    public final Set c;
    public final SerialDescriptor a;
    public final String b;

    public NullableSerialDescriptor(SerialDescriptor serialDescriptor) {
        // getClass() serves as a null check here, so a null descriptor fails with
        // NullPointerException at once instead of at a later call.
        serialDescriptor.getClass();
        this.a = serialDescriptor;
        this.b = serialDescriptor.getSerialName() + "?";
        this.c = uq3.b(serialDescriptor);
    }

    @Override
    public final Set a() {
        return this.c;
    }

    @Override
    public final List getElementAnnotations(int i) {
        return this.a.getElementAnnotations(i);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.a.getElementDescriptor(i);
    }

    @Override
    public final int getElementIndex(String str) {
        // Rejects a null name with NullPointerException before the lookup is passed on.
        str.getClass();
        return this.a.getElementIndex(str);
    }

    @Override
    public final String getElementName(int i) {
        return this.a.getElementName(i);
    }

    @Override
    public final int getElementsCount() {
        return this.a.getElementsCount();
    }

    @Override
    public final rw2 getKind() {
        return this.a.getKind();
    }

    @Override
    public final String getSerialName() {
        return this.b;
    }

    @Override
    public final List getAnnotations() {
        return this.a.getAnnotations();
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.a.isElementOptional(i);
    }

    @Override
    public final boolean isInline() {
        return this.a.isInline();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NullableSerialDescriptor) && MessageBuilder.b(this.a, ((NullableSerialDescriptor) obj).a);
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 sets this hash apart from the wrapped descriptor's own hash. Example:
        // a wrapped hash of 5 gives 155.
        return this.a.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Builds the text from the wrapped descriptor's toString, not from getSerialName, and then
        // appends "?".
        return this.a + "?";
    }

    @Override
    public final boolean isNullable() {
        return true;
    }
}
