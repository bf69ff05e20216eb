/*
 * Callback that receives a scroll distance as an int.
 */
package wheelview.gesture;

public interface ScrollListener {

	void onScroll(int distance);
}
