/*
 * A read-only, position-indexed view of items, with a count, lookup by position and reverse
 * lookup.
 */
package widget.list;

public interface ItemSource<T> {

    int size();

    T getItem(int position);

    int indexOf(T data);

}
