/*
 * Gives every screen the same helpers: a shared progress dialog, toasts and keyboard show/hide,
 * plus registration with ActivityCollectorUtil from onCreate to onDestroy. Each helper posts its
 * work with runOnUiThread, which runs it at once on the UI thread and queues it otherwise, so
 * network callbacks can call the helpers directly.
 */
package com.oblatec.app.base;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblatec.app.utils.ActivityCollectorUtil;

import okhttp3.MediaType;

/**
 * The screens' common base. Its helpers may be called from OkHttp's threads, so each runs on the
 * UI thread.
 */
public class BaseActivity extends AppCompatActivity {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public ClipboardManager cmb;
    /**
     * One dialog per screen, created on first use and reused, so each later show only changes its
     * message.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so an open dialog does not outlive its screen.
        closeProgressDialog();
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }

    public void showProgressDialog(final int msgId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A late network reply on a closing screen must not show a dialog the screen can
                // no longer host.
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    // Touches outside do not close it; closeProgressDialog does.
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.setMessage(getString(msgId));
                progressDialog.show();
            }
        });
    }

    public void closeProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used so a queued toast does not hold on to the
                // screen.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showErrorToast() {
        showToast(Constants.NET_ERROR);
    }

    public void hideInput() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens when no view has focus, as there is then no window token to hide
                // the keyboard from.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Hides the keyboard of editText and, when hideView is set, the view that holds it.
     */
    public void hideInput(final View view, final EditText editText, final boolean hideView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The token comes from editText, so this works even when another view has focus;
                // view is read only when hideView is true.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                if (hideView) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showInput(final EditText editText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Focus comes first because showSoftInput opens the keyboard only for the focused
                // view; SHOW_IMPLICIT marks the request as not explicit.
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
