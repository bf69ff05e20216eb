/*
 * Carries a view and a count result to the main thread, where apply writes online and total only
 * if the result's key still equals the view's tag.
 */
package app.counter;

import android.text.TextUtils;
import android.widget.TextView;

import common.widget.CountTextHelper;

class UpdateMessage {
	private final TextView view;
	private final CountValue value;
	UpdateMessage(TextView view, CountValue value) {
		this.view = view;
		this.value = value;
	}

	void apply() {
		if (TextUtils.equals(value.key, (String) view.getTag())) {
			CountTextHelper.setCount(view,
					     String.valueOf(value.online),
					     String.valueOf(value.total));
		}
	}
}
