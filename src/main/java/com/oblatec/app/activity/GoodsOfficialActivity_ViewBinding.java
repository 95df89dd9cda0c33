/*
 * Connects a GoodsOfficialActivity to its views, using the Butter Knife library, and later
 * disconnects it. The constructor looks up each view by id, stores it in a field of the activity,
 * and sends clicks on five of those views to the activity's single onClick method. It also keeps
 * its own reference to each of those five clickable views, because unbind needs them to remove
 * their listeners. unbind can be called only once: it clears the target first, so a second call
 * finds it null and throws.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzj.gallery.library.views.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;
import com.oblatec.app.view.AutofitViewPager;
import com.oblatec.app.view.ViewPagerIndicator;

public class GoodsOfficialActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public GoodsOfficialActivity target;

    /**
     * These references are kept only so that unbind can detach the click listeners; the activity's
     * own fields may already be null by then.
     */
    public View tvOnSaleView;
    public View tvCommentView;
    public View tvSendView;
    public View moreSwitchView;
    public View ivBackView;

    /**
     * Uses the window's decor view as the root of the search, so every id looked up below must be
     * inside the activity's window.
     */
    public GoodsOfficialActivity_ViewBinding(GoodsOfficialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsOfficialActivity_ViewBinding(final GoodsOfficialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.ivModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'ivModel'", ImageView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.banner3d = Utils.findRequiredViewAsType(source, R.id.banner_3d, "field 'banner3d'", BannerViewPager.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutofitViewPager.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // Clickable views are found once and then cast, so the field and the listener refer to the
        // same View object.
        View view = Utils.findRequiredView(source, R.id.tv_onSale, "field 'tvOnSale' and method 'onClick'");
        target.tvOnSale = Utils.castView(view, R.id.tv_onSale, "field 'tvOnSale'", TextView.class);
        tvOnSaleView = view;
        // Butter Knife's debouncing listener passes the click to target.onClick with the clicked
        // view. onClick must therefore tell the buttons apart, for example by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivOnSale = Utils.findRequiredViewAsType(source, R.id.iv_onSale, "field 'ivOnSale'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.commentRecyclerview, "field 'commentRecyclerview'", RecyclerView.class);
        target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_switch, "field 'more_switch' and method 'onClick'");
        target.more_switch = Utils.castView(view, R.id.more_switch, "field 'more_switch'", CheckBox.class);
        moreSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ext1 = Utils.findRequiredViewAsType(source, R.id.ext1, "field 'ext1'", TextView.class);
        // iv_back is bound only for its click; the activity has no field for it, so ivBackView is
        // the only reference to it here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared before any work, so a second
        // call throws instead of clearing the fields twice.
        GoodsOfficialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the view fields to null stops the activity from keeping references to its views
        // after unbind.
        target.tvTitle = null;
        target.tvType = null;
        target.ivBrand = null;
        target.tvBrand = null;
        target.ivModel = null;
        target.tvModel = null;
        target.banner3d = null;
        target.etComment = null;
        target.rlInput = null;
        target.viewPager = null;
        target.ivBg = null;
        target.tvOnSale = null;
        target.ivOnSale = null;
        target.tvComment = null;
        target.ivComment = null;
        target.recyclerview = null;
        target.commentRecyclerview = null;
        target.smartrefresh = null;
        target.viewPagerIndicator = null;
        target.tv_send = null;
        target.more_switch = null;
        target.ext1 = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // target, from the view.
        tvOnSaleView.setOnClickListener(null);
        tvOnSaleView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        moreSwitchView.setOnClickListener(null);
        moreSwitchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
