/*
 * Indexed item source, giving the item count and the item at an index.
 */
package wheelview.adapter;

public interface WheelAdapter<T> {

	int getCount();
	
	T getItem(int index);
}
