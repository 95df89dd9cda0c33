/*
 * Watches the screen's layout passes to report keyboard changes. On each global layout, the root
 * view's height is compared with the visible window frame, and a gap of at least 148dp counts as
 * the keyboard being shown. The listener runs only when that state flips, not on every layout.
 */
package com.oblatec.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window's content has left.
 */
public class KeyBoardShowListener {
    public Context ctx;

    public KeyBoardShowListener(Context ctx) {
        this.ctx = ctx;
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        // getChildAt(0) is the screen's own root layout, so the activity must have set its content
        // view before this is called.
        final View parentView = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean alreadyOpen;
            private final int estimatedKeyboardHeight = ScaleUtils.dip2px(ctx, 148);
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                parentView.getWindowVisibleDisplayFrame(rect);
                // Example: a 2000px root with a 1200px visible frame gives 800, which is past
                // 148dp (444px at density 3), so the keyboard counts as shown.
                int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;
                // alreadyOpen starts false, so a first layout with no keyboard reports nothing.
                if (isShown == alreadyOpen) {
                    return;
                }
                alreadyOpen = isShown;
                listener.onVisibilityChanged(isShown);
            }
        });
    }
}
