/*
 * Connects MyBuyActivity's view fields and click handler to its inflated layout. The constructor
 * finds three required views by id and assigns them to the activity, and routes clicks on iv_back
 * and llsearch through debouncing listeners to onViewClicked. unbind undoes both, and a second
 * call throws.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;

public class MyBuyActivity_ViewBinding implements Unbinder {
    public MyBuyActivity target;

    public View ivBackView;
    public View llsearchView;

    /**
     * Searches the window's decor view, so the activity must have called setContentView first.
     */
    public MyBuyActivity_ViewBinding(MyBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBuyActivity_ViewBinding(final MyBuyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not start
        // the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llsearch, "method 'onViewClicked'");
        llsearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyBuyActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerview = null;
        target.smartrefresh = null;

        // Listeners and view references are cleared so the binding no longer holds the activity's
        // views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llsearchView.setOnClickListener(null);
        llsearchView = null;
    }
}
