/*
 * Adapts java.util.ArrayList to the operations ListAdapterBase expects: size, capacity
 * reservation, indexed insertion and conversion between List and ArrayList. The descriptor is
 * built once from the element holder's descriptor and returned unchanged by getDescriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayListAdapter extends ListAdapterBase {
    public final Descriptor descriptor;

    public ArrayListAdapter(TypeDescriptorHolder elementHolder) {
        super(elementHolder);
        this.descriptor = new ArrayListDescriptor(elementHolder.getDescriptor());
    }

    @Override
    public int getSize(Object obj) {
        return sizeOf(((ArrayList)obj));
    }

    @Override
    public void reserve(Object obj, int capacity) {
        ensureCapacity(((ArrayList)obj), capacity);
    }

    @Override
    public Descriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public ArrayList newList() {
        return new ArrayList();
    }

    @Override
    public Object toBuilder(Object obj) {
        return toArrayList(((List)obj));
    }

    @Override
    public Object asList(Object obj) {
        return toList(((ArrayList)obj));
    }

    @Override
    public void insert(Object obj, int index, Object element) {
        addAt(((ArrayList)obj), index, element);
    }

    public int sizeOf(ArrayList list) {
        return list.size();
    }

    public void ensureCapacity(ArrayList list, int capacity) {
        list.ensureCapacity(capacity);
    }

    public void addAt(ArrayList list, int index, Object element) {
        // ArrayList.add(index, element) shifts later elements right and throws
        // IndexOutOfBoundsException when index is negative or greater than the size.
        list.add(index, element);
    }

    public ArrayList toArrayList(List list) {
        ArrayList arrayList;
        if(!(list instanceof ArrayList)) {
            arrayList = null;
        }
        else {
            arrayList = (ArrayList)list;
        }

        // An ArrayList input is returned as the same instance, so later changes reach the caller's
        // list; any other List is copied, e.g. a three-element LinkedList gives a new
        // three-element ArrayList.
        return arrayList == null ? new ArrayList(list) : arrayList;
    }

    public List toList(ArrayList list) {
        return list;
    }
}
