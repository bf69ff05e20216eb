/*
 * Callback that receives an int type when an index is selected.
 */
package grouptree.listener;

public interface IndexSelectListener {
	void onIndexSelected(int type);
}
