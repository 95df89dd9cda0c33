package com.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.oblatec.app.R;

/**
 * Stand-in for the bottom list dialog com.ui.widget.dialog.ListDialog (which
 * can't be had): a title (tv_title), a close button (iv_close) and a list (recyclerviewDialog) that
 * the caller fills.
 */
public class ListDialog extends Dialog {

    public ListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
