/*
 * Keeps the context from onAttach for subclasses; mContext stays null until the fragment is
 * attached.
 */
package com.zk.chameleon.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;

public class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
