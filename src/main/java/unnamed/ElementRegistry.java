/*
 * Keeps named elements in registration order as four parallel lists (names, handlers, argument
 * lists, flags), so index n in each list describes the same element. A separate name set rejects
 * duplicates before anything is appended, which keeps the lists the same length. A defaults list
 * starts out empty and can be replaced at any time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ElementRegistry {
    public final String name;
    public final List<String> names = new ArrayList();
    /**
     * Duplicate check only: order comes from names, membership from this set.
     */
    public final Set<String> nameSet = new HashSet();
    public final List<ElementHandler> handlers = new ArrayList();
    public final List<List> argumentLists = new ArrayList();
    public final List<Boolean> flags = new ArrayList();
    public List defaults;

    public ElementRegistry(String name) {
        this.name = name;
        this.defaults = ListDefaults.empty();
    }

    /**
     * Fills in omitted arguments from a bitmask before calling register: bit 4 replaces the list
     * with an empty default and bit 8 forces the flag to false. For example, i = 12 applies both,
     * and i = 0 passes every argument through unchanged.
     */
    public static void registerDefaults$default(ElementRegistry elementRegistry, String str, ElementHandler handler, List list, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            list = ListDefaults.empty();
        }
        if ((i & 8) != 0) {
            z = false;
        }
        elementRegistry.register(str, handler, list, z);
    }

    /**
     * Set.add returns false for a name already present, so a duplicate leaves all four lists
     * untouched and only the failure path runs.
     */
    public final void register(String str, ElementHandler handler, List list, boolean z) {
        if (this.nameSet.add(str)) {
            this.names.add(str);
            this.handlers.add(handler);
            this.argumentLists.add(list);
            this.flags.add(Boolean.valueOf(z));
            return;
        }
        // The message names both the rejected element and this registry, so the error shows which
        // registry refused the name.
        Failures.fail("Element with name '", str, "' is already registered in ", this.name);
    }

    public final List getDefaults() {
        return this.defaults;
    }

    /**
     * Each of these getters returns the live list itself, so a caller that adds to or removes from
     * one list without doing the same to the others breaks the index alignment the parallel lists
     * rely on.
     */
    public final List<List> getArgumentLists() {
        return this.argumentLists;
    }

    public final List<ElementHandler> getHandlers() {
        return this.handlers;
    }

    public final List<String> getNames() {
        return this.names;
    }

    public final List<Boolean> getFlags() {
        return this.flags;
    }

    public final void setDefaults(List list) {
        this.defaults = list;
    }
}
