/*
 * Connects a TransactionDetailsActivity to the views of its window. The constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches debounced click
 * listeners that all forward to the activity's onViewClicked. The eight clickable views are also
 * kept in this object's own fields, because unbind still needs them to detach those listeners
 * after the activity's view fields have been cleared. Construction must come after the activity's
 * content view is set, and unbind may run only once; a second call throws.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;
import com.oblatec.app.view.RoundImageView;

import per.wsj.library.AndRatingBar;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null value is how a repeated unbind
   * is detected.
   */
  public TransactionDetailsActivity target;

  /**
   * Raw references to each view given a click listener, kept apart from the activity fields so
   * unbind can still reach them. The back, copy and goods-row views have no activity field at all.
   */
  public View tvCancelView;

  public View tvImView;

  public View rlGoodsView;

  public View llWuliuView;

  public View tvSureView;

  public View tvCopyWuliuView;

  public View ivBackView;

  public View tvCopyView;

  /**
   * Binds against the window's decor view, so any view in the activity's whole hierarchy can be
   * found. Calling it before the content view is set makes the lookups fail.
   */
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id. Utils reports a missing id or a wrong view
   * type by throwing an IllegalStateException whose message includes the quoted description, such
   * as field 'tvPrice'.
   */
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
                                                View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once untyped, then cast for the field and
    // stored raw for unbind.
    View view;
    target.ivGoodsImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_goodsImageUrl, "field 'ivGoodsImageUrl'", RoundImageView.class);
    target.ivImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_imageUrl, "field 'ivImageUrl'", ImageView.class);
    target.tvAppUserName = Utils.findRequiredViewAsType(source, R.id.tv_appUserName, "field 'tvAppUserName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'tvPayAmount'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tvReceiverName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_payDate, "field 'tvPayDate'", TextView.class);
    // Views that are both fields and click targets are looked up with findRequiredView and cast
    // afterwards. The same instance then serves the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debounced listener suppresses rapid repeated clicks. Like every listener here, it hands
    // the clicked view to the single onViewClicked handler, so the handler can tell the sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus, "field 'tvOrderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_im, "field 'tvIm' and method 'onViewClicked'");
    target.tvIm = Utils.castView(view, R.id.tv_im, "field 'tvIm'", TextView.class);
    tvImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    target.tvWuliuDo = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_do, "field 'tvWuliuDo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuliu, "field 'llWuliu' and method 'onViewClicked'");
    target.llWuliu = Utils.castView(view, R.id.ll_wuliu, "field 'llWuliu'", LinearLayout.class);
    llWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wuliu, "field 'tvCopyWuliu' and method 'onViewClicked'");
    target.tvCopyWuliu = Utils.castView(view, R.id.tv_copy_wuliu, "field 'tvCopyWuliu'", TextView.class);
    tvCopyWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three rating bars use the ids bar_01 to bar_03, the same ids that
    // TransactionEvaluationActivity's binding looks up.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.bar01 = Utils.findRequiredViewAsType(source, R.id.bar_01, "field 'bar01'", AndRatingBar.class);
    target.bar02 = Utils.findRequiredViewAsType(source, R.id.bar_02, "field 'bar02'", AndRatingBar.class);
    target.bar03 = Utils.findRequiredViewAsType(source, R.id.bar_03, "field 'bar03'", AndRatingBar.class);
    target.llEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.llWuliuAll = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_all, "field 'llWuliuAll'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvAfterSalesType = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_type, "field 'tvAfterSalesType'", TextView.class);
    target.tvAfterSalesTime = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_time, "field 'tvAfterSalesTime'", TextView.class);
    target.tvAfterSalesResult = Utils.findRequiredViewAsType(source, R.id.tv_after_sales_result, "field 'tvAfterSalesResult'", TextView.class);
    target.llAfterSales = Utils.findRequiredViewAsType(source, R.id.ll_after_sales, "field 'llAfterSales'", LinearLayout.class);
    target.tvArbitrationType = Utils.findRequiredViewAsType(source, R.id.tv_arbitration_type, "field 'tvArbitrationType'", TextView.class);
    target.tvArbitrationTime = Utils.findRequiredViewAsType(source, R.id.tv_arbitration_time, "field 'tvArbitrationTime'", TextView.class);
    target.tvArbitrationResult = Utils.findRequiredViewAsType(source, R.id.tv_arbitration_result, "field 'tvArbitrationResult'", TextView.class);
    target.llArbitration = Utils.findRequiredViewAsType(source, R.id.ll_arbitration, "field 'llArbitration'", LinearLayout.class);
    // The back, copy and goods-row views get only a click listener and no activity field refers to
    // them, so ivBackView, tvCopyView and rlGoodsView are this object's only references to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onViewClicked'");
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the null check, so the field can be cleared right
    // away while the local is still used for the resets below.
    TransactionDetailsActivity target = this.target;
    // A null target means unbind already ran. Without this check, the already-nulled view
    // references below would fail.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every activity field the constructor set, so the activity stops holding views of the
    // released layout.
    target.ivGoodsImageUrl = null;
    target.ivImageUrl = null;
    target.tvAppUserName = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.tvPayAmount = null;
    target.tvReceiverName = null;
    target.tvAddress = null;
    target.tvNickName = null;
    target.tvOrderNo = null;
    target.tvPayDate = null;
    target.tvCancel = null;
    target.tvOrderStatus = null;
    target.tvIm = null;
    target.tvWuliu = null;
    target.tvWuliuDo = null;
    target.llWuliu = null;
    target.tvSure = null;
    target.tvCopyWuliu = null;
    target.llBottom = null;
    target.bar01 = null;
    target.bar02 = null;
    target.bar03 = null;
    target.llEvaluation = null;
    target.tvEvaluation = null;
    target.llWuliuAll = null;
    target.rlProgress = null;
    target.tvAfterSalesType = null;
    target.tvAfterSalesTime = null;
    target.llAfterSales = null;
    target.tvArbitrationType = null;
    target.tvArbitrationTime = null;
    target.llArbitration = null;
    target.tvArbitrationResult = null;
    target.tvAfterSalesResult = null;

    // Detaching each listener removes the anonymous listener's reference to the activity from the
    // view before the raw reference is dropped.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvImView.setOnClickListener(null);
    tvImView = null;
    llWuliuView.setOnClickListener(null);
    llWuliuView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCopyWuliuView.setOnClickListener(null);
    tvCopyWuliuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
  }
}
