/*
 * Provider of ItemState objects: readItem makes a fresh state for the host through newItem and
 * returns what populate yields for that host and context.
 */
package unnamed;

public class ItemAdapter extends BaseItemProvider {
    public ItemAdapter() {
        super(ItemState.class);
    }

    public ItemState newItem(ItemHost source) {
        return new ItemState(source);
    }

    @Override
    public ItemState readItem(ItemHost source, ItemContext ctx) {
        return newItem(source).populate(source, ctx);
    }
}
