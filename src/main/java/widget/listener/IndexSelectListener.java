/*
 * A callback interface notified with the position of a selected index.
 */
package widget.listener;

public interface IndexSelectListener {

    void onIndexSelected(int position);

}
