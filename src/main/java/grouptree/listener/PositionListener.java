/*
 * Callback that is notified with the new int position.
 */
package grouptree.listener;

public interface PositionListener {
	void onPositionChanged(int position);
}
