/*
 * Builds the sheet's views in code when the fragment creates its view and attaches them straight
 * to the activity's decor view, so onCreateView returns no view of its own. dismiss removes the
 * fragment, which leads to onDestroyView; it detaches the views and calls onDismiss with the
 * cancel flag the last click set. The dismissed flag stops a second show or dismiss from adding or
 * removing the fragment twice. Unlike the library, the sheet appears and disappears at once, with
 * no slide or fade animation.
 */
package com.baoyz.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for ActionSheet (com.baoyz.actionsheet.ActionSheet, its Builder and
 * ActionSheetListener; the library is not served): an iOS-like sheet at the bottom of the screen,
 * laid over the activity's window, with one button per title and a cancel button. A title button
 * reports its index to onOtherButtonClick and closes the sheet (onDismiss(sheet, false)); the cancel
 * button, the back of the sheet (if cancelable on touch outside) close it with onDismiss(sheet, true).
 */
public class ActionSheet extends Fragment {

    public interface ActionSheetListener {

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String cancelButtonTitle = "Cancel";
    private String[] otherButtonTitles = new String[0];
    private boolean cancelableOnTouchOutside = true;
    private ActionSheetListener listener;
    private FragmentManager fragmentManager;
    private ViewGroup decorView;
    private View sheetView;
    private boolean dismissed = true;
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void show(FragmentManager manager, String tag) {
        if (!dismissed || manager.isDestroyed()) {
            return;
        }
        dismissed = false;
        fragmentManager = manager;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireActivity();
        decorView = (ViewGroup) requireActivity().getWindow().getDecorView();
        FrameLayout back = new FrameLayout(context);
        back.setBackgroundColor(Color.parseColor("#88000000"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    isCancel = true;
                    dismiss();
                }
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        int pad = dp(10);
        panel.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < otherButtonTitles.length; i++) {
            final int index = i;
            TextView button = button(otherButtonTitles[i], Color.parseColor("#007AFF"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancel = false;
                    dismiss();
                    if (listener != null) {
                        listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                }
            });
            panel.addView(button, buttonParams(1));
        }
        TextView cancel = button(cancelButtonTitle, Color.parseColor("#FF3B30"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                dismiss();
            }
        });
        panel.addView(cancel, buttonParams(pad));
        back.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheetView = back;
        decorView.addView(sheetView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (decorView != null) {
            decorView.removeView(sheetView);
        }
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
        super.onDestroyView();
    }

    private TextView button(String title, int color) {
        TextView button = new TextView(requireActivity());
        button.setText(title);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#F7F7F7"));
        button.setPadding(0, dp(12), 0, dp(12));
        return button;
    }

    private LinearLayout.LayoutParams buttonParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Stand-in for ActionSheet.Builder: the titles, the listener; show() adds the sheet. */
    public static class Builder {

        private final FragmentManager fragmentManager;
        private String cancelButtonTitle = "Cancel";
        private String[] otherButtonTitles = new String[0];
        private boolean cancelableOnTouchOutside = true;
        private ActionSheetListener listener;
        private String tag = "actionSheet";

        /**
         * The context is ignored in this stub, while the library's builder keeps it to instantiate
         * the fragment.
         */
        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.cancelButtonTitle = cancelButtonTitle;
            actionSheet.otherButtonTitles = otherButtonTitles;
            actionSheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
            actionSheet.listener = listener;
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }
}
