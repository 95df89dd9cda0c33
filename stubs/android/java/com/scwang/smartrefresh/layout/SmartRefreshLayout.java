/*
 * Moves the content straight to its new offset with setTranslationY and shows fixed text in plain
 * TextView headers and footers, with no animation, unlike SmartRefreshLayout, which animates the
 * content back into place after a pull or a finish.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (the
 * library is not served). It holds one content view (the list) and adds a text header and footer.
 * Pulling the content down while it cannot scroll up, past the header's height, calls onRefresh;
 * pulling it up while it cannot scroll down calls onLoadMore, and so does scrolling the list to its
 * end (auto load-more). The content stays moved aside until finishRefresh / finishLoadMore, which
 * callers may call from their network thread: the views then change on the UI thread.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = false;
    private boolean noMoreData = false;
    private int state = STATE_NONE;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private TextView header;
    private TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (enableAutoLoadMore && enableLoadMore && !noMoreData && state == STATE_NONE && listener != null
                    && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addParts();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private void addParts() {
        if (header != null) {
            return;
        }
        header = makePart(Gravity.TOP);
        footer = makePart(Gravity.BOTTOM);
    }

    private TextView makePart(int gravity) {
        TextView part = new TextView(getContext());
        part.setGravity(Gravity.CENTER);
        part.setTextColor(Color.parseColor("#666666"));
        part.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        part.setVisibility(GONE);
        addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return part;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContent();
        return (enableRefresh || enableOverScrollDrag) && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        return (enableLoadMore || enableOverScrollDrag) && content != null && !content.canScrollVertically(1);
    }

    /** Decides from a move of dy whether a pull starts; true when it does. */
    private boolean startPull(float dy) {
        if (state != STATE_NONE) {
            return false;
        }
        if (dy > touchSlop && canPullDown()) {
            state = STATE_PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            state = STATE_PULL_UP;
        }
        return state != STATE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev.getY() - downY)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startPull(ev.getY() - downY);
                if (state == STATE_PULL_DOWN) {
                    offset = Math.max(0, (ev.getY() - downY) / 2);
                    getContent().setTranslationY(offset);
                    show(header, offset >= triggerDistance && enableRefresh ? "释放立即刷新" : "下拉刷新");
                } else if (state == STATE_PULL_UP) {
                    offset = Math.max(0, (downY - ev.getY()) / 2);
                    getContent().setTranslationY(-offset);
                    show(footer, noMoreData ? "没有更多数据了" : offset >= triggerDistance && enableLoadMore ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN && offset >= triggerDistance && enableRefresh) {
                    startRefresh();
                } else if (state == STATE_PULL_UP && offset >= triggerDistance && enableLoadMore && !noMoreData) {
                    startLoadMore();
                } else if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void show(TextView part, String text) {
        part.setText(text);
        part.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        getContent().setTranslationY(triggerDistance);
        show(header, "正在刷新...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        getContent().setTranslationY(-triggerDistance);
        show(footer, "正在加载...");
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void reset() {
        state = STATE_NONE;
        offset = 0;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (header != null) {
            header.setVisibility(GONE);
            footer.setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(STATE_REFRESHING, false);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(STATE_LOADING, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finish(STATE_LOADING, true);
    }

    /** Ends a refresh or load-more in that state, at once on the UI thread, else posted to it. */
    private RefreshLayout finish(final int finishing, final boolean noMore) {
        Runnable step = new Runnable() {
            @Override
            public void run() {
                if (noMore) {
                    noMoreData = true;
                }
                if (state == finishing) {
                    reset();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            step.run();
        } else {
            uiHandler.post(step);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh || getContent() == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != STATE_NONE || !enableLoadMore || noMoreData || getContent() == null) {
            return false;
        }
        startLoadMore();
        return true;
    }
}
