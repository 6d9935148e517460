/*
 * Describes a serializable structured type: its serial name, its kind, an element count, and
 * per-element names, descriptors, annotations and optional flags. The per-element data is copied
 * out of a DescriptorBuilder's lists during construction. Name lookups use a name-to-position map
 * built once here. The hash code is computed lazily through a Lazy wrapping a Mapper over this.
 * equals compares serial name, type-parameter descriptors, count, and each element's serial name
 * and kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptorImpl implements SerialDescriptor, Describable {
    public final String serialName;
    public final SerialKind kind;
    /**
     * The count comes from the caller, not from the builder lists. equals and toString iterate up
     * to it and index the per-element arrays with it.
     */
    public final int elementCount;
    public final List[] elementAnnotationLists;
    public final HashSet elementNameSet;
    public final SerialDescriptor[] elementDescriptors;
    public final String[] elementNames;
    public final Map elementIndices;
    public final boolean[] elementOptional;
    public final SerialDescriptor[] typeParameterDescriptors;
    public final Lazy hashCodeHolder;

    public SerialDescriptorImpl(String serialName,
            SerialKind kind,
            int elementCount,
            List typeParameters,
            DescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementCount = elementCount;
        ArrayList elementNamesList = builder.elementNames;
        elementNamesList.getClass();
        // Duplicate names collapse in this set, while elementNames below keeps every entry in
        // order.
        HashSet set = new HashSet(CollectionUtils.mapCapacity(ListUtils.sizeOrDefault(elementNamesList, 12)));
        CollectionOps.toCollection(elementNamesList, set);
        this.elementNameSet = set;
        // toArray copies the list, so later changes to the builder do not reach this descriptor.
        this.elementNames = (String[]) elementNamesList.toArray(new String[0]);
        this.elementDescriptors = ArrayUtils.toDescriptorArray(builder.elementDescriptors);
        this.elementAnnotationLists = (List[]) builder.elementAnnotations.toArray(new List[0]);
        ArrayList elementOptionalityList = builder.elementOptionality;
        elementOptionalityList.getClass();
        boolean[] optionalityArray = new boolean[elementOptionalityList.size()];
        int index = 0;
        for (Object optional : elementOptionalityList) {
            // Each entry is unboxed; a null entry throws NullPointerException.
            optionalityArray[index++] = ((Boolean) optional).booleanValue();
        }
        this.elementOptional = optionalityArray;
        String[] names = this.elementNames;
        names.getClass();
        // pairs each element name with its position
        Sequence seq = new Sequence(new Mapper(names, 1), 0);
        ArrayList itemsList = new ArrayList(ListUtils.sizeOrDefault(seq, 10));
        Iterator iter = seq.iterator();
        while (true) {
            SequenceIterator si = (SequenceIterator) iter;
            if (!si.source.hasNext()) {
                break;
            }
            IndexedValue iv = (IndexedValue) si.next();
            // For names ["x", "y"] this builds the pairs (x, 0) and (y, 1), which become the
            // lookup map.
            itemsList.add(new Pair(iv.value, iv.index));
        }
        this.elementIndices = CollectionUtils.toMap(itemsList);
        this.typeParameterDescriptors = ArrayUtils.toDescriptorArray(typeParameters);
        Mapper initializer = new Mapper(this, 10);
        this.hashCodeHolder = new Lazy(initializer);
    }

    @Override
    public final Set getSerialNames() {
        return this.elementNameSet;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String elementName) {
        // A null name throws NullPointerException here.
        elementName.getClass();
        Integer idx = (Integer) this.elementIndices.get(elementName);
        // An unknown name returns -3 instead of throwing.
        return idx != null ? idx.intValue() : -3;
    }

    @Override
    public final int getElementsCount() {
        return this.elementCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Only another SerialDescriptorImpl can be equal, so other descriptor implementations with
        // the same shape never are.
        if (!(other instanceof SerialDescriptorImpl)) return false;
        SerialDescriptor otherDesc = (SerialDescriptor) other;
        String otherName = otherDesc.getSerialName();
        if (!this.serialName.equals(otherName)) return false;
        SerialDescriptorImpl other2 = (SerialDescriptorImpl) other;
        if (!Arrays.equals(this.typeParameterDescriptors, other2.typeParameterDescriptors)) return false;
        int otherCount = otherDesc.getElementsCount();
        if (this.elementCount != otherCount) return false;
        int i = 0;
        // Element names and optional flags are not compared, so two descriptors that differ only
        // there are equal.
        while (i < this.elementCount) {
            SerialDescriptor[] descs = this.elementDescriptors;
            String n1 = descs[i].getSerialName();
            String n2 = otherDesc.getElementDescriptor(i).getSerialName();
            if (!MessageBuilder.areEqual(n1, n2)) return false;
            SerialKind k1 = descs[i].getKind();
            SerialKind k2 = otherDesc.getElementDescriptor(i).getKind();
            if (!MessageBuilder.areEqual(k1, k2)) return false;
            i++;
        }
        return true;
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.elementAnnotationLists[index];
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.elementDescriptors[index];
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final int hashCode() {
        // The hash is computed on first call by the Lazy holder and reused afterwards.
        return ((Number) this.hashCodeHolder.getValue()).intValue();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final String toString() {
        // Joins the results of a Printer over indices 0 until elementCount with ", ". A descriptor
        // named "Point" with two elements gives "Point(" followed by both printed elements and
        // ")".
        return CollectionOps.joinToString(EnumValues.until(0, this.elementCount),
                ", ",
                this.serialName.concat("("),
                ")",
                new Printer(this, 7),
                24);
    }
}
