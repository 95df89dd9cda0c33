/*
 * Shows one order to either its buyer or its seller and lets that party act on it: pay, change the
 * price, confirm receipt, request or answer refunds, returns and cancellations, go to arbitration,
 * rate, or open a chat. onCreate reads the order id and viewer role from the Intent and calls
 * getPayInfo. getPayInfo fetches the order, stores it in dataBean, and sets every label,
 * visibility and progress step from the order status, after-sales state and arbitration state. The
 * texts placed on tvCancel and tvSure are the keys that onViewClicked switches on to pick a
 * request. Most successful requests reopen this screen for the same order so that it reloads.
 */
package com.oblatec.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GoodsDetailsBean;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.ConfirmGoodsRequest;
import com.oblatec.app.request.ModifyOrderPriceRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.PayInfoResponse;
import com.oblatec.app.response.PlaceOrderResponse;
import com.oblatec.app.utils.CashierInputFilter;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.utils.TDProgress;
import com.oblatec.app.utils.TextViewUtils;
import com.oblatec.app.view.RoundImageView;

import per.wsj.library.AndRatingBar;

/**
 * Lint's SetTextI18n check is suppressed for the whole class because nearly every label here is
 * built by concatenating fixed text with server values.
 */
@SuppressLint("SetTextI18n")
public class TransactionDetailsActivity extends BaseActivity {

    /**
     * ButterKnife fills all bound views in onCreate right after setContentView, so none of them
     * can be touched before that point.
     */
    @BindView(R.id.tv_app_user_name)
    public TextView tvAppUserName;
    @BindView(R.id.iv_image_url)
    public ImageView ivImageUrl;
    @BindView(R.id.rl_progress)
    public RelativeLayout rlProgress;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_wuliu)
    public TextView tvWuliu;
    @BindView(R.id.tv_wuliu_do)
    public TextView tvWuliuDo;
    @BindView(R.id.ll_wuliu)
    public LinearLayout llWuliu;
    @BindView(R.id.ll_wuliu_all)
    public LinearLayout llWuliuAll;
    @BindView(R.id.ll_after_sales)
    public LinearLayout llAfterSales;
    @BindView(R.id.tv_after_sales_type)
    public TextView tvAfterSalesType;
    @BindView(R.id.tv_after_sales_time)
    public TextView tvAfterSalesTime;
    @BindView(R.id.tv_after_sales_result)
    public TextView tvAfterSalesResult;
    @BindView(R.id.ll_arbitration)
    public LinearLayout llArbitration;
    @BindView(R.id.tv_arbitration_type)
    public TextView tvArbitrationType;
    @BindView(R.id.tv_arbitration_time)
    public TextView tvArbitrationTime;
    @BindView(R.id.tv_arbitration_result)
    public TextView tvArbitrationResult;
    @BindView(R.id.ll_evaluation)
    public LinearLayout llEvaluation;
    @BindView(R.id.iv_goods_image_url)
    public RoundImageView ivGoodsImageUrl;
    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_freight)
    public TextView tvFreight;
    @BindView(R.id.tv_pay_amount)
    public TextView tvPayAmount;
    @BindView(R.id.tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_pay_date)
    public TextView tvPayDate;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    /**
     * The text set on this button by getPayInfo decides what a tap does, because onViewClicked
     * switches on the displayed string. A new label needs a matching case there, or the tap does
     * nothing.
     */
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    /**
     * Dispatched the same way as tvCancel, by its current text. "已评价" has no case, so a rated
     * order's button does nothing even if clickable.
     */
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.tv_copy_wuliu)
    public TextView tvCopyWuliu;
    @BindView(R.id.tv_im)
    public TextView tvIm;
    /**
     * The three bars show the buyer's rating scores halved; see the evaluation branch in
     * getPayInfo.
     */
    @BindView(R.id.bar01)
    public AndRatingBar bar01;
    @BindView(R.id.bar02)
    public AndRatingBar bar02;
    @BindView(R.id.bar03)
    public AndRatingBar bar03;
    @BindView(R.id.tv_evaluation)
    public TextView tvEvaluation;


    /**
     * Taken from the launching Intent and passed on unchanged whenever the screen reopens itself.
     */
    public String orderId;
    /**
     * "buy" selects the buyer's view, and any other value the seller's view. equals is called on
     * it throughout, so the Intent must supply it.
     */
    public String from;
    /**
     * Read together with goodsId only from the first launch. When this screen reopens itself it
     * passes only orderId and from, so the reopened copy queries without these two.
     */
    public String sysInfoStatus;
    public String goodsId;

    /**
     * Built around rlProgress in onCreate; getPayInfo calls initView on it, sometimes several
     * times in one pass for the same order.
     */
    public TDProgress tdProgress;

    /**
     * Null until the first getPayInfo response is parsed. pay, RevisePrice, applyRefundGoods,
     * cancelOrder and the click handlers read it, so they assume loading has finished.
     */
    public PayInfoResponse.DataBean dataBean;

    /**
     * Opens a price dialog that shows the current price and sends the typed value to
     * modifyOrderPrice. It is reached only from the seller's "修改价格" label on an unpaid order.
     */
    private void RevisePrice() {
        //将自定义的布局文件设置给dialog
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_revise_price);
        myDialog.show();
        // The field's input passes through CashierInputFilter before it reaches et_price.
        InputFilter[] filters = {new CashierInputFilter()};
        final EditText et_price = myDialog.findViewById(R.id.et_price);
        et_price.setFilters(filters);
        TextView tv_price = myDialog.findViewById(R.id.tv_price);
        tv_price.setText("¥" + dataBean.getPrice());
        myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text exactly as typed, including an empty string, and closes the
                // dialog at once; the result is reported by modifyOrderPrice's own toast.
                modifyOrderPrice(et_price.getText().toString());
                myDialog.dismiss();
            }
        });
    }

    /**
     * 同意退货
     */
    private void agreeRefundGoods() {
        // The seller accepts a buyer's return request at the sellerAgreeRefundGoods endpoint;
        // tvSure's "同意退货" label leads here. On failure the screen stays as it is with the error
        // toasted.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "return/sellerAgreeRefundGoods?orderId=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast("同意退货成功");
                // On success, a fresh copy of this activity is started with the same orderId and
                // from, and this one finishes, so the new copy runs getPayInfo and shows the
                // server's updated state. The request handlers below follow the same pattern.
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * 同意
     */
    private void agreeRefundGoods(final int type) {
        // Calls agreeRefundGoods with the order id. type only selects the success toast: 1 for a
        // refund, 2 for a return, 3 for a cancellation.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "return/agreeRefundGoods?orderId=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                // A type other than 1, 2 or 3 shows no toast, but the screen still reloads.
                switch (type) {
                    case 1:
                        showToast("同意退款成功");
                        break;
                    case 2:
                        showToast("同意退货");
                        break;
                    case 3:
                        showToast("同意取消订单");
                        break;
                }

                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * 申请退款、申请退货
     */
    private void applyRefundGoods(final int type) {
        showProgressDialog(R.string.loading);
        // type 1 cancels the order, sending its id as "id"; any other type files a return request
        // under "orderId". Callers pass 1 for "申请退款" and 2 for "申请退货".
        String url = type == 1 ? "return/cancelOrder?id=" : "return/applyRefundGoods?orderId=";
        // Unlike most requests here, the id comes from the loaded dataBean, not from the orderId
        // field.
        NetClient.getNetClient().get(Constants.URL + url + dataBean.getId(), new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast(type == 1 ? "申请退款成功" : "申请退货成功");
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * 取消申请仲裁
     */
    private void cancelArbitration() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "return/cancelArbitration?orderId=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast("取消申请仲裁成功");
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        showProgressDialog(R.string.loading);
        // Used for the "取消订单" label, which is shown to the buyer on unpaid orders and to the
        // seller on paid ones.
        NetClient.getNetClient().get(Constants.URL + "return/cancelOrder?id=" + dataBean.getId(), new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast("取消订单成功");
                // A buyer's cancelled order is not reloaded. Result code 200 goes back to the
                // caller and the screen closes; the seller instead sees the reopened order.
                if (from.equals("buy")) {
                    setResult(200);
                } else {
                    startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));

                }
                finish();
            }
        });
    }

    /**
     * 取消申请
     */
    private void cancelRefund(int type, final String toastStr) {
        showProgressDialog(R.string.loading);
        // type 1 withdraws a refund or cancel-order request, and 2 withdraws a return request, as
        // the "取消…申请" labels pass them. toastStr is shown unchanged on success.
        NetClient.getNetClient().get(Constants.URL + "return/cancelRefund?orderId=" + orderId + "&type=" + type, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast(toastStr);
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmGoods(final String orderId) {
        // The orderId parameter shadows the field, but showMyDialog passes the field's value, so
        // both are the same. Success is only reached through the confirmation dialog.
        showProgressDialog(R.string.loading);
        ConfirmGoodsRequest request = new ConfirmGoodsRequest();
        request.setOrderId(orderId);
        NetClient.getNetClient().post(Constants.URL + "buygoods/confirmGoods", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                // The toast shows the server's own message, not fixed text; it needs the response
                // to parse as BaseResponse.
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                showToast(baseResponse.getMsg());
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * 拒绝取消
     */
    private void disCancelOrder(int type, final String toastStr) {
        showProgressDialog(R.string.loading);
        // The receiving party refuses a pending request: type 1 for a cancel-order or refund
        // request, 2 for a return request.
        NetClient.getNetClient().get(Constants.URL + "return/disCancelOrder?orderId=" + orderId + "&type=" + type, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast(toastStr);
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * Loads the order and rebuilds the whole screen. The status switch sets the base layout. The
     * after-sales and arbitration blocks then run and can overwrite its labels, button texts and
     * progress. Because later writes win, moving a block changes what the user sees and which
     * action a button triggers.
     */
    private void getPayInfo() {
        showProgressDialog(R.string.loading);
        String url = Constants.URL + "buygoods/payInfo?id=" + orderId;
        // The extra filter is added only when the launching Intent carried sysInfoStatus; goodsId
        // is appended with it, even if it is null.
        if (!TextUtils.isEmpty(sysInfoStatus)) {
            url += "&infoStatus=" + sysInfoStatus + "&goodsId=" + goodsId;
        }
        NetClient.getNetClient().get(url, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                Log.i("syh", response);
                closeProgressDialog();
                // The parse and the close of the progress dialog run in the callback itself; only
                // the view updates below are posted to the UI thread.
                PayInfoResponse payInfoResponse = new Gson().fromJson(response, PayInfoResponse.class);
                dataBean = payInfoResponse.getData();
                // All view changes are posted with runOnUiThread, since they may not run on the
                // callback's thread.
                runOnUiThread(() -> {

                    Glide.with(TransactionDetailsActivity.this)
                            .load(dataBean.getGoodsImageUrl())
                            .into(ivGoodsImageUrl);
                    GlidUtils.showCircle(TransactionDetailsActivity.this, dataBean.getImageUrl(), ivImageUrl);
                    tvAppUserName.setText(dataBean.getAppUserName());
                    tvGoodsName.setText(dataBean.getGoodsName());
                    tvPrice.setText("¥" + dataBean.getPrice());
                    tvFreight.setText("¥" + dataBean.getFreight());
                    tvPayAmount.setText("¥" + dataBean.getPayAmount());
                    tvReceiverName.setText("收货地址：" + dataBean.getReceiverName() + "  " + dataBean.getReceiverTel());
                    // Province, city and county go through stringNUllSpace before joining, while
                    // the street address is appended raw. For example, "A", "B", "C" and "D" would
                    // become "ABCD" if each helper returns its input unchanged.
                    tvAddress.setText(TextViewUtils.stringNUllSpace(dataBean.getProvince()) + TextViewUtils.stringNUllSpace(dataBean.getCity()) + TextViewUtils.stringNUllSpace(dataBean.getCounty()) + dataBean.getAddress());
                    tvOrderNo.setText(dataBean.getOrderNo());
                    tvPayDate.setText("交易时间：" + dataBean.getPayDate());
                    // The nickname row and chat button name the other party: a buyer sees the
                    // seller's nickname, a seller sees the buyer's.
                    if (from.equals("buy")) {
                        tvNickName.setText("卖家昵称：" + dataBean.getNickName());
                        tvIm.setText("联系卖家");
                    } else {
                        tvNickName.setText("买家昵称：" + dataBean.getBuyUserName());
                        tvIm.setText("联系买家");
                    }
                    // The inline comments give the meaning of each status value; 7, 8 and 11 share
                    // one layout, and any value not listed leaves the views as the layout file
                    // defines them.
                    switch (dataBean.getOrderStatus()) {
                        case 0://未付款
                            tvPayAmount.setText("¥" + dataBean.getPrice());
                            tdProgress.initView(0, 1);
                            llWuliuAll.setVisibility(View.GONE);
                            tvCancel.setText("取消订单");
                            if (from.equals("buy")) {
                                tvOrderStatus.setText("未付款");
                                tvSure.setVisibility(View.VISIBLE);
                                tvSure.setText("付款");
                            } else {
                                tvOrderStatus.setText("买家未付款");
                                // A seller cannot cancel an unpaid order here; the only action
                                // left is changing the price.
                                tvCancel.setVisibility(View.GONE);
                                tvSure.setVisibility(View.VISIBLE);
                                tvSure.setText("修改价格");
                            }
                            break;
                        case 1://已付款
                            tdProgress.initView(0, 2);
                            if (from.equals("buy")) {
                                tvOrderStatus.setText("已付款");
                                tvCancel.setText("申请退款");
                                tvIm.setText("联系卖家");
                                llWuliu.setVisibility(View.GONE);
                                tvWuliu.setText("等待卖家发货");
                                // afterResults follows the comment in the after-sales block below:
                                // 1 pending, 2 agreed, 3 refused.
                                if (dataBean.getAfterResults() == 1) {
                                    tdProgress.initView(1, 3);
                                    llWuliuAll.setVisibility(View.GONE);
                                    tvOrderStatus.setText("卖家申请取消订单");
                                    // The buyer is asked to answer a cancel-order request only
                                    // when the seller started it. If the buyer started it, the
                                    // button becomes a withdrawal of the buyer's own refund
                                    // request.
                                    if (dataBean.getAfterUserId().equals(dataBean.getSellerUserId())) {
                                        tvCancel.setVisibility(View.VISIBLE);
                                        tvCancel.setText("拒绝取消订单");
                                        tvCancel.setTextColor(Color.parseColor("#FE5850"));
                                        tvCancel.setBackgroundResource(R.drawable.round_white_fe5850_26);
                                        tvSure.setVisibility(View.VISIBLE);
                                        tvSure.setText("同意取消订单");
                                    } else {
                                        tvOrderStatus.setText("申请退款中");
                                        tvCancel.setText("取消退款申请");
                                    }
                                } else if (dataBean.getAfterResults() == 2) {
                                    tdProgress.initView(1, 4);
                                    tvOrderStatus.setText("卖家同意退款");
                                    tvCancel.setVisibility(View.GONE);
                                } else if (dataBean.getAfterResults() == 3) {
                                    if (dataBean.getAfterUserId().equals(dataBean.getSellerUserId())) {
                                        tvCancel.setText("申请退款");
                                    } else {
                                        tvCancel.setText("申请仲裁");
                                    }
                                }
                            } else {
                                tvOrderStatus.setText("买家已付款");
                                tvCancel.setText("取消订单");
                                tvIm.setText("联系买家");
                                llWuliu.setVisibility(View.VISIBLE);
                                tvWuliu.setText("暂未填写物流单号");
                                tvWuliuDo.setText("去填写");
                                // Seller view of a paid order: the logistics row links to entry of
                                // a tracking number, and cancelling the order is offered by
                                // default.
                                if (dataBean.getAfterResults() == 1) {
                                    llWuliuAll.setVisibility(View.GONE);
                                    tdProgress.initView(1, 3);
                                    // A seller who started the cancel request can withdraw it.
                                    // When the buyer started a refund request, the seller gets
                                    // refuse and accept buttons.
                                    if (dataBean.getAfterUserId().equals(dataBean.getSellerUserId())) {
                                        tvOrderStatus.setText("卖家申请取消订单");
                                        tvCancel.setVisibility(View.VISIBLE);
                                        tvCancel.setText("取消申请取消订单");
                                    } else {
                                        tvOrderStatus.setText("买家申请退款");
                                        tvCancel.setText("拒绝退款");
                                        tvCancel.setTextColor(Color.parseColor("#FE5850"));
                                        tvCancel.setBackgroundResource(R.drawable.round_white_fe5850_26);
                                        tvSure.setVisibility(View.VISIBLE);
                                        tvSure.setText("同意退款");
                                    }
                                } else if (dataBean.getAfterResults() == 2) {
                                    llWuliuAll.setVisibility(View.GONE);
                                    tdProgress.initView(1, 4);
                                    tvOrderStatus.setText("同意退款");
                                    tvCancel.setVisibility(View.GONE);
                                }
                            }
                            // An arbitration result of 1 overrides the branches above, hiding the
                            // logistics area and the cancel button for either side.
                            if (dataBean.getArbResults() == 1) {
                                tdProgress.initView(1, 4);
                                llWuliuAll.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                            }
                            break;
                        case 2://已发货
                            tdProgress.initView(0, 3);
                            tvOrderStatus.setText("已发货");
                            tvWuliu.setText("物流单号:" + dataBean.getLogisticNo());
                            tvWuliu.setTextColor(Color.parseColor("#000000"));
                            // Once shipped, the buyer sees the tracking number with a copy button
                            // and can only confirm receipt.
                            if (from.equals("buy")) {
                                tvWuliu.setTextColor(Color.parseColor("#000000"));
                                tvSure.setVisibility(View.VISIBLE);
                                tvSure.setText("确认收货");
                                tvCancel.setVisibility(View.GONE);
                                tvIm.setText("联系卖家");
                                tvCopyWuliu.setVisibility(View.VISIBLE);
                                llWuliu.setVisibility(View.GONE);
                            } else {
                                // INVISIBLE rather than GONE hides the seller's action bar but
                                // keeps its space, and a pending return request shows it again
                                // below.
                                llBottom.setVisibility(View.INVISIBLE);
                                tvIm.setText("联系买家");
                                llWuliu.setVisibility(View.VISIBLE);
                                tvWuliuDo.setText("修改");
                                if (dataBean.getAfterResults() == 1) {
                                    llBottom.setVisibility(View.VISIBLE);
                                    tdProgress.initView(2, 3);
                                    llWuliuAll.setVisibility(View.GONE);
                                    tvOrderStatus.setText("申请退货中");
                                    tvCancel.setText("拒绝退货");
                                    tvCancel.setTextColor(Color.parseColor("#FE5850"));
                                    tvCancel.setBackgroundResource(R.drawable.round_white_fe5850_26);
                                    tvSure.setVisibility(View.VISIBLE);
                                    tvSure.setText("同意退货");
                                }
                            }
                            break;
                        case 3://已完成
                            tdProgress.initView(0, 4);
                            tvOrderStatus.setText("交易成功");
                            tvWuliu.setText("物流单号:" + dataBean.getLogisticNo());
                            tvWuliu.setTextColor(Color.parseColor("#000000"));
                            tvWuliuDo.setVisibility(View.GONE);
                            if (from.equals("buy")) {
                                tvWuliu.setTextColor(Color.parseColor("#000000"));
                                tvSure.setVisibility(View.VISIBLE);
                                tvSure.setText("评价");
                                tvCancel.setText("申请退货");
                                tvIm.setText("联系卖家");
                                tvCopyWuliu.setVisibility(View.VISIBLE);
                            } else {
                                llBottom.setVisibility(View.INVISIBLE);
                                tvIm.setText("联系买家");
                            }
                            llWuliu.setVisibility(View.GONE);
                            // Evaluation data applies only when isEvaluation is 1; it shows the
                            // rating section to both sides.
                            if (dataBean.getIsEvaluation() == 1) {
                                tdProgress.initView(0, 5);
                                llEvaluation.setVisibility(View.VISIBLE);
                                // Scores are halved for the bars, so a score of 8 shows as 4.0 and
                                // 7 as 3.5.
                                bar01.setRating(dataBean.getSmooth() / 2.0F);
                                bar02.setRating(dataBean.getPositive() / 2.0F);
                                bar03.setRating(dataBean.getConsistency() / 2.0F);
                                if (from.equals("buy")) {
                                    tvSure.setText("已评价");
                                    tvSure.setTextColor(Color.parseColor("#999999"));
                                    tvSure.setBackgroundResource(R.drawable.round_f0f2f4_26);
                                    // The disabled button keeps the "已评价" label, which has no case
                                    // in onViewClicked.
                                    tvSure.setClickable(false);
                                    tvEvaluation.setText("我的评价");
                                } else {
                                    tvEvaluation.setText("买家评价");
                                }
                            }
                            // These after-sales branches run after the evaluation block, so a
                            // pending or accepted return replaces its status text and buttons.
                            if (dataBean.getAfterResults() == 1) {
                                tdProgress.initView(2, 3);
                                tvOrderStatus.setText("申请退货中");
                                if (!from.equals("buy")) {
                                    llBottom.setVisibility(View.VISIBLE);
                                    tvCancel.setText("拒绝退货");
                                    tvCancel.setTextColor(Color.parseColor("#FE5850"));
                                    tvCancel.setBackgroundResource(R.drawable.round_white_fe5850_26);
                                    tvSure.setVisibility(View.VISIBLE);
                                    tvSure.setText("同意退货");
                                } else {
                                    tvCancel.setText("取消退货申请");
                                    tvSure.setVisibility(View.GONE);
                                }
                            } else if (dataBean.getAfterResults() == 2) {
                                // An accepted return sends the buyer back to the logistics row
                                // with an empty field and a hint, so that they enter the return
                                // shipment.
                                tdProgress.initView(2, 3);
                                tvOrderStatus.setText("退货中");
                                if (from.equals("buy")) {
                                    llWuliuAll.setVisibility(View.VISIBLE);
                                    tvWuliu.setText("");
                                    tvWuliu.setHint("填写退货物流信息");
                                    tvWuliuDo.setVisibility(View.VISIBLE);
                                    tvCopyWuliu.setVisibility(View.GONE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    tvCancel.setText("取消退货申请");
                                    tvSure.setVisibility(View.GONE);
                                }
                            }
                            // An arbitration result of 1 puts the completed order into the same
                            // return-shipping layout as an accepted return.
                            if (dataBean.getArbResults() == 1) {
                                tdProgress.initView(2, 3);
                                tvOrderStatus.setText("退货中");
                                if (from.equals("buy")) {
                                    llWuliuAll.setVisibility(View.VISIBLE);
                                    tvWuliu.setText("");
                                    tvWuliu.setHint("填写退货物流信息");
                                    tvWuliuDo.setVisibility(View.VISIBLE);
                                    tvCopyWuliu.setVisibility(View.GONE);
                                    llWuliu.setVisibility(View.VISIBLE);
                                    tvCancel.setText("取消退货申请");
                                    tvSure.setVisibility(View.GONE);
                                }
                            }
                            break;
                        // 7 and 8 share one read-only layout that shows the return tracking number
                        // and hides the bottom bar for both sides.
                        case 7:
                        case 8:
                            tdProgress.initView(2, 4);
                            tvOrderStatus.setText("申请退货中");
                            llWuliuAll.setVisibility(View.VISIBLE);
                            tvWuliu.setText(dataBean.getLogisticNo());
                            llWuliu.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.GONE);
                            if (from.equals("buy")) {
                                tvIm.setText("联系卖家");
                                llBottom.setVisibility(View.GONE);
                            } else {
                                tvIm.setText("联系买家");
                                llBottom.setVisibility(View.GONE);
                                tvCancel.setVisibility(View.GONE);
                                // The label is set on a button that is already hidden, so it
                                // cannot be tapped from this state.
                                tvCancel.setText("确认收货");
                            }
                            break;
                        // Final state: the action bar stays, but the cancel action is removed.
                        case 9://退款成功
                            tdProgress.initView(1, 4);
                            tvOrderStatus.setText("退款成功");
                            llWuliuAll.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.GONE);
                            if (from.equals("buy")) {
                                tvIm.setText("联系卖家");
                            } else {
                                tvIm.setText("联系买家");
                            }
                            break;
                        case 10://退货成功
                            // Only the buyer's bottom bar is hidden here; the seller keeps
                            // whatever the layout shows.
                            tdProgress.initView(2, 5);
                            tvOrderStatus.setText("退货成功");
                            llWuliuAll.setVisibility(View.VISIBLE);
                            tvWuliu.setText(dataBean.getLogisticNo());
                            llWuliu.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.GONE);
                            if (from.equals("buy")) {
                                tvIm.setText("联系卖家");
                                llBottom.setVisibility(View.GONE);
                            }
                            break;
                        case 11:
                            tdProgress.initView(2, 4);
                            tvOrderStatus.setText("申请退货中");
                            llWuliuAll.setVisibility(View.VISIBLE);
                            tvWuliu.setText(dataBean.getLogisticNo());
                            llWuliu.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.GONE);
                            if (from.equals("buy")) {
                                tvIm.setText("联系卖家");
                                llBottom.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // A non-zero afterId means an after-sales request exists. Its type, time and
                    // result are shown whatever the order status, and this block can change
                    // tvCancel's label after the status switch has set it.
                    if (dataBean.getAfterId() != 0) {
                        llAfterSales.setVisibility(View.VISIBLE);
                        if (dataBean.getAfterType() == 2) {//2申请退货
                            tvAfterSalesType.setText("售后类型：申请退货");
                        }
                        tvAfterSalesTime.setText("申请时间：" + dataBean.getAfterTime());
                        // Who started the request decides the wording. Type 1 means a cancel-order
                        // request when the seller started it, and a refund request when the buyer
                        // did.
                        if (dataBean.getAfterUserId().equals(dataBean.getSellerUserId())) {
                            if (dataBean.getAfterType() == 1) {
                                if (from.equals("buy")) {
                                    tvAfterSalesType.setText("售后类型：卖家申请取消订单");
                                } else {
                                    tvAfterSalesType.setText("售后类型：申请取消订单");
                                }
                            }
                            if (dataBean.getAfterResults() == 1) {//处理结果 : 1等待处理,2同意,3拒绝
                                tvAfterSalesResult.setText("申请结果：等待处理");
                            } else if (dataBean.getAfterResults() == 2) {
                                tvAfterSalesResult.setText("申请结果：买家同意取消订单");
                            } else if (dataBean.getAfterResults() == 3) {
                                // When the buyer refuses the seller's cancel request, the seller's
                                // button becomes "申请仲裁".
                                if (!from.equals("buy")) {
                                    tvCancel.setText("申请仲裁");
                                }
                                tvAfterSalesResult.setText("申请结果：买家拒绝取消订单");
                            }
                        } else {
                            if (dataBean.getAfterType() == 1) {
                                tvAfterSalesType.setText("售后类型：申请退款");
                            }
                            if (dataBean.getAfterResults() == 1) {//处理结果 : 1等待处理,2同意,3拒绝
                                tvAfterSalesResult.setText("申请结果：等待处理");
                            } else if (dataBean.getAfterResults() == 2) {
                                if(dataBean.getAfterType()==1){
                                    tvAfterSalesResult.setText("申请结果：商家同意退款");
                                }else if(dataBean.getAfterType()==2){
                                    tvAfterSalesResult.setText("申请结果：商家同意退货");
                                }
                            } else if (dataBean.getAfterResults() == 3) {
                                // When the seller refuses the buyer's request, the buyer's button
                                // becomes "申请仲裁". A status 1 or 3 order therefore offers
                                // arbitration even if the switch above gave another label.
                                if (from.equals("buy")) {
                                    tvCancel.setText("申请仲裁");
                                }
                                if(dataBean.getAfterType()==1){
                                    tvAfterSalesResult.setText("申请结果：商家拒绝退款");
                                }else if(dataBean.getAfterType()==2){
                                    tvAfterSalesResult.setText("申请结果：商家拒绝退货");
                                }

                            }
                        }
                    }
                    // A non-zero arbId shows the arbitration section; arbStatus values outside 0–3
                    // leave the result text unset.
                    if (dataBean.getArbId() != 0) {
                        llArbitration.setVisibility(View.VISIBLE);
                        if (dataBean.getArbUserId().equals(dataBean.getSellerUserId())) {
                            tvArbitrationType.setText("仲裁类型：卖家申请仲裁");
                        } else {
                            tvArbitrationType.setText("仲裁类型：买家申请仲裁");
                        }
                        tvArbitrationTime.setText("申诉时间：" + dataBean.getArbTime());
                        switch (dataBean.getArbStatus()) {
                            case 0:
                                tvArbitrationResult.setText("仲裁结果：待仲裁处理");
                                break;
                            case 1:
                                tvArbitrationResult.setText("仲裁结果：仲裁通过");
                                break;
                            case 2:
                                tvArbitrationResult.setText("仲裁结果：仲裁驳回");
                                break;
                            case 3:
                                tvArbitrationResult.setText("仲裁结果：仲裁关闭");
                                break;
                        }
                        // Buttons and status text change only when the same user filed both the
                        // after-sales request and the arbitration.
                        if (dataBean.getAfterUserId().equals(dataBean.getArbUserId())) {//申诉人唯一
                            switch (dataBean.getArbStatus()) {
                                case 0:
                                    // Only the user who filed a pending arbitration may withdraw
                                    // it; the other party loses the cancel button.
                                    if (dataBean.getArbUserId().equals(SPUtils.getString("userId"))) {
                                        tvCancel.setText("取消仲裁");
                                    } else {
                                        tvCancel.setVisibility(View.GONE);
                                    }
                                    if (dataBean.getOrderStatus() == 1) {
                                        tdProgress.initView(1, 3);
                                        if (dataBean.getArbUserId().equals(dataBean.getSellerUserId())) {
                                            tvOrderStatus.setText("申请取消订单中");
                                            if (from.equals("buy")) {
                                                tvOrderStatus.setText("卖家申请取消订单");
                                            }
                                            llWuliuAll.setVisibility(View.GONE);
                                        } else {
                                            tvOrderStatus.setText("申请退款中");
                                            if (from.equals("buy")) {
                                                // Leaving the runnable early keeps the buyer's
                                                // "申请退款中" text; only the seller's view goes on to
                                                // the "买家申请退款" wording. Nothing else runs after this
                                                // block, so the return skips no other updates.
                                                return;
                                            }
                                            tvOrderStatus.setText("买家申请退款");
                                        }
                                    } else if (dataBean.getOrderStatus() == 3) {
                                        tdProgress.initView(2, 3);
                                        tvOrderStatus.setText("申请退货中");
                                        if (from.equals("buy")) {
                                            return;
                                        }
                                        tvOrderStatus.setText("买家申请退货");
                                    }
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                    if (dataBean.getArbUserId().equals(SPUtils.getString("userId"))) {
                                        tvCancel.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 修改订单价格
     */
    private void modifyOrderPrice(String newPrice) {
        // Sends the new price as text together with the order id; on success the screen reloads
        // and shows the server's price.
        showProgressDialog(R.string.loading);
        ModifyOrderPriceRequest request = new ModifyOrderPriceRequest();
        request.setNewPrice(newPrice);
        request.setOrderId(orderId);
        NetClient.getNetClient().post(Constants.URL + "buygoods/modifyOrderPrice", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast("修改订单金额成功");
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * Copies the loaded order into a PlaceOrderResponse and hands it to PayWayActivity, closing
     * this screen. The payment screen therefore gets only the fields set here.
     */
    private void pay() {
        PlaceOrderResponse placeOrderResponse = new PlaceOrderResponse();
        PlaceOrderResponse.DataBean placeOrderBean = new PlaceOrderResponse.DataBean();
        placeOrderBean.setGoodsImageUrl(dataBean.getGoodsImageUrl());
        placeOrderBean.setImageUrl(dataBean.getImageUrl());
        placeOrderBean.setAppUserName(dataBean.getAppUserName());
        placeOrderBean.setGoodsName(dataBean.getGoodsName());
        // The target bean keeps amounts and ids as strings, so numeric values are converted by
        // concatenation, for example 12.5 becoming "12.5".
        placeOrderBean.setPrice(dataBean.getPrice() + "");
        placeOrderBean.setFreight(dataBean.getFreight() + "");
        placeOrderBean.setPayAmount(dataBean.getPayAmount() + "");
        placeOrderBean.setReceiverName(dataBean.getReceiverName());
        placeOrderBean.setReceiverTel(dataBean.getReceiverTel());
        placeOrderBean.setProvince(dataBean.getProvince());
        placeOrderBean.setCity(dataBean.getCity());
        placeOrderBean.setCounty(dataBean.getCounty());
        placeOrderBean.setNickName(dataBean.getNickName());
        placeOrderBean.setOrderNo(dataBean.getOrderNo());
        placeOrderBean.setAddress(dataBean.getAddress());
        placeOrderBean.setId(dataBean.getId() + "");
        placeOrderBean.setAddressId(dataBean.getAddressId() + "");
        placeOrderResponse.setData(placeOrderBean);
        startActivity(new Intent(this, PayWayActivity.class).putExtra("bean", placeOrderResponse));
        finish();
    }

    /**
     * Asks the buyer to confirm receipt before any request is sent; only the confirm button calls
     * confirmGoods.
     */
    private void showMyDialog(final String orderId) {
        //将自定义的布局文件设置给dialog
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_normal);
        myDialog.show();

        TextView tv_title = myDialog.findViewById(R.id.tv_title);
        tv_title.setText("确认收货");
        TextView tv_content = myDialog.findViewById(R.id.tv_content);
        tv_content.setText("您是否收到该订单商品");
        myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the progress dialog is the
                // only feedback while it runs.
                myDialog.dismiss();
                confirmGoods(orderId);
            }
        });
    }

    /**
     * 同意
     */
    private void weChatRefund(final int type) {
        // Does the same as agreeRefundGoods(int) with the same endpoint and toasts. tvSure's
        // "同意退款" and "同意取消订单" labels reach it with types 1 and 3, and tvCancel's "确认收货" label with
        // type 2.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "return/agreeRefundGoods?orderId=" + orderId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                switch (type) {
                    case 1:
                        showToast("同意退款成功");
                        break;
                    case 2:
                        showToast("同意退货");
                        break;
                    case 3:
                        showToast("同意取消订单");
                        break;
                }
                startActivity(new Intent(TransactionDetailsActivity.this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
                finish();
            }
        });
    }

    /**
     * Any child screen that returns result 200 causes a reload with the same orderId and from. The
     * request code is not checked, so every child started here is treated alike.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            startActivity(new Intent(this, TransactionDetailsActivity.class).putExtra("orderId", orderId).putExtra("from", from));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Result 200 is set before closing, the same result that the back icon sends, so the
        // caller can tell this screen ended.
        setResult(200);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);

        // TDProgress needs rlProgress, so it is created only after ButterKnife.bind has filled the
        // views.
        tdProgress = new TDProgress(rlProgress);
        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");
        sysInfoStatus = getIntent().getStringExtra("sysInfoStatus");
        goodsId = getIntent().getStringExtra("goodsId");
        // Every view update depends on this request; until it returns, the bound views keep their
        // layout defaults.
        getPayInfo();
    }

    /**
     * Routes taps by view id. For tvCancel and tvSure it then routes by the label text getPayInfo
     * set. Most branches return directly; only ll_wuliu falls through to the shared
     * startActivityForResult at the end.
     */
    @OnClick({R.id.iv_back, R.id.rl_goods, R.id.ll_wuliu, R.id.tv_cancel, R.id.tv_sure, R.id.tv_copy_wuliu, R.id.tv_copy, R.id.tv_im})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                // Same exit as onBackPressed: result code 200, then finish.
                setResult(200);
                finish();
                return;
            case R.id.rl_goods:
                intent = new Intent(this, GoodsDetailsActivity.class);
                intent.putExtra("goodsId", dataBean.getGoodsId());
                intent.putExtra("price", dataBean.getPrice());
                intent.putExtra("isUser", true);
                startActivity(intent);
                return;
            // Opens logistics entry as seller or buyer according to from. The break leads to the
            // startActivityForResult below, so saving there and returning result 200 reloads this
            // order.
            case R.id.ll_wuliu:
                intent = new Intent(this, ReturnLogisticsActivity.class);
                intent.putExtra("orderId", orderId);
                if (from.equals("buy")) {
                    intent.putExtra("isSeller", false);
                } else {
                    intent.putExtra("isSeller", true);
                }
                break;
            case R.id.tv_cancel:
                // Each case string must match the label getPayInfo writes exactly; unknown labels
                // fall out of the switch and do nothing.
                switch (tvCancel.getText().toString()) {
                    case "申请退款":
                        applyRefundGoods(1);
                        return;
                    case "取消订单":
                        cancelOrder();
                        return;
                    case "取消退款申请":
                        cancelRefund(1, "取消申请退款成功");
                        return;
                    case "取消申请取消订单":
                        cancelRefund(1, "取消申请取消订单成功");
                        return;
                    case "取消退货申请":
                        cancelRefund(2, "取消申请退货成功");
                        return;
                    case "申请退货":
                        applyRefundGoods(2);
                        return;
                    case "申请仲裁":
                        intent = new Intent(this, ApplicationForArbitrationActivity.class);
                        intent.putExtra("orderSalesId", dataBean.getOrderNo());
                        intent.putExtra("orderId", dataBean.getId());
                        // The contact number sent depends on role: the buyer sends the phone
                        // field, the seller the mobile field. Result 200 from arbitration reloads
                        // the screen.
                        intent.putExtra("contactTel", from.equals("buy") ? dataBean.getPhone() : dataBean.getMobile());
                        startActivityForResult(intent, 200);
                        return;
                    case "拒绝取消订单":
                        disCancelOrder(1, "拒绝取消订单成功");
                        return;
                    case "拒绝退货":
                        disCancelOrder(2, "拒绝退货成功");
                        return;
                    case "拒绝退款":
                        disCancelOrder(1, "拒绝退款成功");
                        return;
                    case "取消仲裁":
                        cancelArbitration();
                        return;
                    // This label is set only in a state where the button is hidden, and it leads
                    // to weChatRefund with type 2, not to confirmGoods.
                    case "确认收货":
                        weChatRefund(2);
                        return;
                }
                return;
            case R.id.tv_sure:
                // Several labels map to shared handlers: "同意退款" and "同意取消订单" both use
                // weChatRefund, with the type choosing the toast.
                switch (tvSure.getText().toString()) {
                    case "付款":
                        pay();
                        return;
                    case "同意退款":
                        weChatRefund(1);
                        return;
                    case "确认收货":
                        showMyDialog(orderId);
                        return;
                    case "同意退货":
                        agreeRefundGoods();
                        return;
                    case "同意取消订单":
                        weChatRefund(3);
                        return;
                    // "同意售后" is accepted as a label but starts no action.
                    case "同意售后":
                        return;
                    case "评价":
                        intent = new Intent(this, TransactionEvaluationActivity.class).putExtra("orderId", orderId);
                        startActivityForResult(intent, 200);
                        return;
                    case "修改价格":
                        RevisePrice();
                        return;
                }
                return;
            case R.id.tv_copy_wuliu:
                // The "物流单号:" prefix added by getPayInfo is removed, so only the tracking number
                // goes to cmb.setText. Text shown without the prefix, as in statuses 7, 8 and 11,
                // is copied unchanged.
                String content = tvWuliu.getText().toString().replace("物流单号:", "");
                cmb.setText(content);
                showToast("复制成功");
                return;
            case R.id.tv_copy:
                String orderNo = tvOrderNo.getText().toString();
                cmb.setText(orderNo);
                showToast("复制成功");
                return;
            // Opens a one-to-one chat with the other party and attaches the goods card (image,
            // seller name and avatar, title, price) for the chat screen.
            case R.id.tv_im:
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                // The buyer addresses the chat to the mobile field and shows the seller's name and
                // avatar; the seller uses the phone field with the buyer's name and avatar. The
                // user's own avatar comes from the saved "imagUrl" preference.
                if (from.equals("buy")) {
                    chatInfo.setId(dataBean.getMobile());
                    chatInfo.setChatName(dataBean.getAppUserName());//接收方昵称
                    chatInfo.setLeftAvatar(dataBean.getImageUrl());//接收方头像
                } else {
                    chatInfo.setId(dataBean.getPhone());
                    chatInfo.setChatName(dataBean.getBuyUserName());//接收方昵称
                    chatInfo.setLeftAvatar(dataBean.getBuyImageUrl());
                }
                chatInfo.setRightAvatar(SPUtils.getString("imagUrl"));
                GoodsDetailsBean goodsDetailsBean = new GoodsDetailsBean();

                goodsDetailsBean.setImage(dataBean.getGoodsImageUrl());
                goodsDetailsBean.setHeadImage(dataBean.getImageUrl());
                goodsDetailsBean.setAppUserName(dataBean.getAppUserName());
                goodsDetailsBean.setGoodsName(dataBean.getGoodsName());
                goodsDetailsBean.setPrice(dataBean.getPrice());

                chatInfo.setGoodsDetailsBean(goodsDetailsBean);

                // The chat starts from the application context rather than this activity, which is
                // why FLAG_ACTIVITY_NEW_TASK is added.
                Intent chatIntent = new Intent(TuningApp.instance(), ChatActivity.class);
                chatIntent.putExtra("chatInfo", chatInfo);
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TuningApp.instance().startActivity(chatIntent);
                return;
            default:
                return;
        }
        // Reached only from the ll_wuliu case, so request code 200 here belongs to the logistics
        // screen.
        startActivityForResult(intent, 200);
    }
}
