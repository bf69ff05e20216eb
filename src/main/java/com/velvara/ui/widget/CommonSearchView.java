/*
 * Wraps a single-line EditText, added as the layout's only child, and turns two of its events into
 * callbacks. The keyboard's search action calls onSearch on both listener types, and any edit that
 * leaves the text empty calls onClear on both. The two listener interfaces are held in separate
 * fields, so one of each can be set at the same time and both are notified. setSearchClickListener
 * instead makes the field a non-focusable box that reports clicks.
 */
package com.velvara.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box: an edit field that reports its text when the keyboard's search key is pressed and
 * reports onClear when the text becomes empty; a click on the box (when it only opens a search page) goes to the click listener.
 */
public class CommonSearchView extends LinearLayout {
    public interface SearchListener {
        void onSearch(String keyword);

        void onClear();
    }

    public interface OnSearchListener {
        void onSearch(String searchText);

        void onClear();
    }

    public interface SearchClickListener {
        void onSearchClick();
    }

    private final EditText editText;
    private SearchListener searchListener;
    private OnSearchListener onSearchListener;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Sets the keyboard's action key to search; onEditorAction below matches exactly this
        // action.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a change that leaves the field empty, such as deleting the last character
                // or setting empty text, goes on to the callbacks; every other edit stops here.
                if (s.length() > 0) return;
                if (searchListener != null) searchListener.onClear();
                if (onSearchListener != null) onSearchListener.onClear();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchListener != null) searchListener.onSearch(getSearchText());
                    if (onSearchListener != null) onSearchListener.onSearch(getSearchText());
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public EditText getInnerEditText() {
        return editText;
    }

    public String getSearchText() {
        return editText.getText().toString();
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter on the field with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    public void setSearchClickListener(final SearchClickListener listener) {
        // With focus turned off, a tap does not open the keyboard and reaches the click listener
        // instead.
        editText.setFocusable(false);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchClick();
            }
        });
    }
}
