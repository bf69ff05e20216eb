/*
 * Serves items from a backing List through ItemSource.
 */
package widget.list;

import java.util.List;

public class ListAdapter2<T> implements ItemSource {
    private List<T> items;
    private int position;
    public ListAdapter2(List<T> items, int position) {
        this.items = items;
        this.position = position;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside 0 to size minus 1 yields an empty String rather than an exception or
        // null.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        } else {
            return "";
        }
    }



    @Override
    public int indexOf(Object data) {
        // Delegates to List.indexOf, so an absent item gives -1 and duplicates give the first
        // match.
        return items.indexOf(data);
    }
}
