/*
 * Forwards the progress, toast and error helpers to the host screen.
 */
package com.oblatec.app.base;

import androidx.fragment.app.Fragment;

/**
 * The fragments' common base: the same helpers as BaseActivity, run through the host screen.
 */
public class BaseFragment extends Fragment {

    private BaseActivity host() {
        // Null while the fragment is detached or when the host is not a BaseActivity. Each helper
        // then does nothing, so a reply that arrives after the fragment has left its screen is
        // dropped.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showProgressDialog(int msgId) {
        if (host() != null) {
            host().showProgressDialog(msgId);
        }
    }

    public void closeProgressDialog() {
        if (host() != null) {
            host().closeProgressDialog();
        }
    }

    public void showToast(String msg) {
        if (host() != null) {
            host().showToast(msg);
        }
    }

    public void showErrorToast() {
        showToast(Constants.NET_ERROR);
    }
}
