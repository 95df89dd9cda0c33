/*
 * Connects ProductDetailsDialogActivity's view fields and click handling to its layout through
 * ButterKnife. The constructor looks up each required view by id, assigns it to the matching
 * public field on the activity, and routes clicks on tv_onSale, tv_comment and iv_back to the
 * activity's onClick through debouncing listeners. unbind reverses this: it clears the activity's
 * view fields and removes the three click listeners, and a second call throws.
 */
package com.oblatec.app.activity;

import android.view.View;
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
import com.oblatec.app.view.BackEditText;
import com.oblatec.app.view.ViewPagerIndicator;

public class ProductDetailsDialogActivity_ViewBinding implements Unbinder {
  public ProductDetailsDialogActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners later.
   */
  public View tvOnSaleView;

  public View tvCommentView;

  public View ivBackView;

  public ProductDetailsDialogActivity_ViewBinding(ProductDetailsDialogActivity target) {
    // When given only the activity, the window's decor view is used as the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailsDialogActivity_ViewBinding(final ProductDetailsDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change shows up at bind time rather than as a null field later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'ivModel'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.banner3d = Utils.findRequiredViewAsType(source, R.id.banner_3d, "field 'banner3d'", BannerViewPager.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", BackEditText.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutofitViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Clickable views are looked up once, then cast into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_onSale, "field 'tvOnSale' and method 'onClick'");
    target.tvOnSale = Utils.castView(view, R.id.tv_onSale, "field 'tvOnSale'", TextView.class);
    tvOnSaleView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // the view on to the activity's onClick.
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
    // iv_back has no field on the activity; it is looked up only to attach the click listener.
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
    ProductDetailsDialogActivity target = this.target;
    // The target is cleared before the fields are reset, so calling unbind a second time hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null here, so any use of them after unbind finds null.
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

    // Removing the listeners drops the inner classes' references to the activity held by these
    // views.
    tvOnSaleView.setOnClickListener(null);
    tvOnSaleView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
