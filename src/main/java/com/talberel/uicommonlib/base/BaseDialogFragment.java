/*
 * Creates the FeedbackHelper in onAttach from the attaching context and exposes it under the same
 * three names as the other bases. Until the fragment is attached, all three fields are null.
 */
package com.talberel.uicommonlib.base;

import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * Base of the current dialog fragments: gives them the feedbackHelper of the other bases.
 */
public class BaseDialogFragment extends DialogFragment {
    protected FeedbackHelper feedbackHelper;
    protected FeedbackHelper toastHelper;
    protected FeedbackHelper baseUiProxy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        feedbackHelper = new FeedbackHelper(context);
        toastHelper = feedbackHelper;
        baseUiProxy = feedbackHelper;
    }
}
