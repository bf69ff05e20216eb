package com.mm.android.commonlib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.mm.android.commonlib.R;

import java.lang.reflect.Field;

public class CommonDialogFragment extends DialogFragment {
    protected float density;
    protected int screenWidth;
    protected int screenHeight;
    int commitResult;

    /**
     * Adds this fragment under tag and commits it. The result is the back-stack id, or negative
     * when the caller did not add the transaction to the back stack. It is also recorded where
     * DialogFragment's dismiss reads it (its own show records it there), so dismiss pops that entry.
     */
    public int commitFragment(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        transaction.add(this, tag);
        int result;
        if (allowStateLoss) {
            result = transaction.commitAllowingStateLoss();
        } else {
            result = transaction.commit();
        }
        commitResult = result;
        try {
            Field backStackId = DialogFragment.class.getDeclaredField("mBackStackId");
            backStackId.setAccessible(true);
            backStackId.setInt(this, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // Needs the fragment attached, because getActivity is used. Screen size is read once per
        // onCreate.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        density = outMetrics.density;
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // setStyle must come before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_selected_dialog);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Both show variants commit allowing state loss, so showing after state save does not
        // throw, but the dialog may be missing after a restore.
        return commitFragment(transaction, tag, true);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction fmTransaction = manager.beginTransaction();
        commitFragment(fmTransaction, tag, true);
    }
}
