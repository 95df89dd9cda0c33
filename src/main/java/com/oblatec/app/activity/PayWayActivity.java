/*
 * Shows a checkout screen for an order passed in as a serializable "bean" extra, loads the final
 * amounts from the server, and starts payment through one of two check boxes. payment() fills
 * orderId and couponId, which the pay calls and the status poll read afterwards. When a pay call
 * sends the user to another app, isZFB is set, and each later onResume polls
 * payment/getPaymentOrderStatus until status "4" opens TransactionDetailsActivity and finishes.
 * Choosing a coupon comes back through onActivityResult, which recomputes the shown total on the
 * device without asking the server.
 */
package com.oblatec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.GetCallUrlRequest;
import com.oblatec.app.request.PaymentOrderStatusRequest;
import com.oblatec.app.response.BuyGoodsPaymentResponse;
import com.oblatec.app.response.CallParameterResponse;
import com.oblatec.app.response.GetCallUrlResponse;
import com.oblatec.app.response.PaymentOrderStatusResponse;
import com.oblatec.app.response.PlaceOrderResponse;
import com.oblatec.app.response.WeChatPayResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.view.RoundImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *提交订单支付页
 * */
@SuppressLint("SetTextI18n")
public class PayWayActivity extends BaseActivity {

    /**
     * View fields are assigned by PayWayActivity_ViewBinding during ButterKnife.bind, and unbind
     * sets them back to null.
     */
    public TextView tvTitle;
    public ImageView ivRight;
    public RoundImageView ivGoodsImageUrl;
    public ImageView ivImageUrl;
    public TextView tvAppUserName;
    public TextView goodsName;
    public TextView tvPrice;
    public TextView tvFreight;
    public TextView tvCouponAmount;
    public TextView tvPayAmount;
    public TextView tvPayAmountBottom;
    public TextView tvCouponAmountBottom;
    public CheckBox cb_zfb;
    public CheckBox cb_wx;
    /**
     * Order from the "bean" extra; its data supplies the product display, the ids for the payment
     * query and the order id handed to the coupon picker.
     */
    public PlaceOrderResponse placeOrderResponse;
    /**
     * Set from the payment() response and also copied to TuningApp.orderId; the pay requests and
     * status polls send this value.
     */
    public String orderId;
    /**
     * Kept so onActivityResult can redo the total from its payAmount and couponAmount strings.
     */
    public BuyGoodsPaymentResponse buyGoodsPaymentResponse;
    /**
     * couponId starts as the server's coupon from payment() and is replaced by the coupon picker;
     * couponPrice only ever holds the picker's discount.
     */
    public String couponId, couponPrice;
    /*
     * 声明一个延时对象
     * */
    public boolean isZFB = false;
    /**
     * Bound to the main looper, so the polling Runnable always runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls the payment status now and then re-posts itself every 3 seconds (3 * 1000 ms). The
     * chain stops when onPause or onDestroy removes it; onResume starts it again.
     */
    public Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            getPaymentOrderStatus();
            mHandler.postDelayed(this, 3 * 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        ButterKnife.bind(this);
        // Publishes this instance in a static field of TuningApp; onDestroy clears it only if it
        // still points here, so a newer instance that replaced it stays registered.
        TuningApp.payWayActivity = this;
        // The extra must be read before initData, which dereferences placeOrderResponse; payment()
        // then fetches the amounts asynchronously.
        placeOrderResponse = (PlaceOrderResponse) getIntent().getSerializableExtra("bean");
        initData();
        payment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending posting ends the self-repeating poll, so no status requests follow
        // destruction.
        mHandler.removeCallbacks(mTimeCounterRunnable);
        if (TuningApp.payWayActivity == this) {
            TuningApp.payWayActivity = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTimeCounterRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here polls only after a pay call has handed off to another app; removing first
        // keeps a single chain, because run() re-posts itself and a leftover posting would double
        // the rate.
        if (isZFB) {
            mHandler.removeCallbacks(mTimeCounterRunnable);
            mTimeCounterRunnable.run();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        tvTitle.setText("收银台");
        ivRight.setVisibility(View.GONE);
        Glide.with(this).load(placeOrderResponse.getData().getGoodsImageUrl()).into(ivGoodsImageUrl);
        GlidUtils.showCircle(this, placeOrderResponse.getData().getImageUrl(), ivImageUrl);
        tvAppUserName.setText(placeOrderResponse.getData().getAppUserName());
        goodsName.setText(placeOrderResponse.getData().getGoodsName());
        tvPrice.setText("¥" + placeOrderResponse.getData().getPrice());
        // The two listeners make the boxes mutually exclusive: checking one unchecks the other,
        // while unchecking leaves both clear, which onViewClicked answers with a toast.
        cb_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_zfb.setChecked(false);
                }
            }
        });
        cb_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_wx.setChecked(false);
                }
            }
        });
    }

    /*
     * 订单结算页面金额数据接口
     * */
    private void payment() {
        showProgressDialog(R.string.loading);
        // Queries amounts for the bean's order id and address id; on failure the dialog closes and
        // the error is shown, and orderId stays unset.
        NetClient.getNetClient().get(Constants.URL + "buygoods/payment?id=" + placeOrderResponse.getData().getId() + "&addressId=" + placeOrderResponse.getData().getAddressId(), new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                // orderId is derived before switching threads, so a numeric id of 123 becomes the
                // string "123" as soon as the response is parsed.
                buyGoodsPaymentResponse = new Gson().fromJson(response, BuyGoodsPaymentResponse.class);
                orderId = buyGoodsPaymentResponse.getData().getId() + "";
                TuningApp.orderId = orderId;
                // The views are touched only inside runOnUiThread, so this callback is not assumed
                // to arrive on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvFreight.setText("¥" + buyGoodsPaymentResponse.getData().getFreight());
                        tvCouponAmount.setText("-¥" + buyGoodsPaymentResponse.getData().getCouponAmount());
                        tvCouponAmountBottom.setText("优惠减¥" + buyGoodsPaymentResponse.getData().getCouponAmount());
                        tvPayAmount.setText("¥" + buyGoodsPaymentResponse.getData().getPayAmount());
                        tvPayAmountBottom.setText("¥" + buyGoodsPaymentResponse.getData().getPayAmount());
                        // couponId comes from the same response, so the pay calls send the
                        // server's default coupon unless the picker replaces it.
                        couponId = buyGoodsPaymentResponse.getData().getCouponId();
                    }
                });
            }
        });
    }

    /*
     *微信支付
     * */
    private void wechatPay() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "pay/weChatPay?orderId=" + orderId + "&couponId=" + couponId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                WeChatPayResponse weChatPayResponse = new Gson().fromJson(response, WeChatPayResponse.class);
                if (weChatPayResponse.getData().getFlag().equals("0")) {
                    showToast("支付成功");
                    startActivity(new Intent(PayWayActivity.this, TransactionDetailsActivity.class)
                            .putExtra("orderId", orderId)
                            .putExtra("from", "buy"));
                    finish();
                } else {
                    final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayWayActivity.this, "YOUR_WECHAT_APP_ID");
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = weChatPayResponse.getData().getPartnerid();
                    request.prepayId = weChatPayResponse.getData().getPrepayid();
                    request.packageValue = weChatPayResponse.getData().getSignPackage();
                    request.nonceStr = weChatPayResponse.getData().getNoncestr();
                    request.timeStamp = weChatPayResponse.getData().getTimestamp();
                    request.sign = weChatPayResponse.getData().getSign();
                    msgApi.sendReq(request);
                }
            }
        });
    }

    /*
     * 支付宝
     * */
    private void getCallUrl() {
        showProgressDialog(R.string.loading);
        GetCallUrlRequest request = new GetCallUrlRequest();
        // A coupon id of "0" is sent as an empty string, and the field keeps the empty value for
        // any later pay call.
        if ("0".equals(couponId)) {
            couponId = "";
        }
        request.setCouponId(couponId);
        request.setOrderId(orderId);
        NetClient.getNetClient().post(Constants.URL + "payment/getCallUrl", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                GetCallUrlResponse getCallUrlResponse = new Gson().fromJson(response, GetCallUrlResponse.class);
                // A coupon covering the full amount means nothing is left to pay, so the details
                // page opens at once; otherwise isZFB is set before the returned URL opens, so
                // that coming back to this screen starts the status poll.
                if (getCallUrlResponse.getData().isFullAmountCoupon()) {
                    showToast("支付成功");
                    startActivity(new Intent(PayWayActivity.this, TransactionDetailsActivity.class)
                            .putExtra("orderId", orderId)
                            .putExtra("from", "buy"));
                    finish();
                } else {
                    isZFB = true;
                    Uri uri = Uri.parse(getCallUrlResponse.getData().getCallUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    /*
     * 微信小程序支付
     * */
    private void getCallParameter() {
        showProgressDialog(R.string.loading);
        GetCallUrlRequest request = new GetCallUrlRequest();
        // Same rule as getCallUrl: "0" becomes empty, and the cleared value also goes into the
        // mini program path built below.
        if ("0".equals(couponId)) {
            couponId = "";
        }
        request.setCouponId(couponId);
        request.setOrderId(orderId);
        NetClient.getNetClient().post(Constants.URL + "payment/getCallParameter", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                CallParameterResponse getCallUrlResponse = new Gson().fromJson(response, CallParameterResponse.class);
                if (getCallUrlResponse.getData().isFullAmountCoupon()) {
                    showToast("支付成功");
                    startActivity(new Intent(PayWayActivity.this, TransactionDetailsActivity.class)
                            .putExtra("orderId", orderId)
                            .putExtra("from", "buy"));
                    finish();
                } else {
                    // isZFB arms polling for the next onResume; the path carries orderId, couponId
                    // and TuningApp.token as query parameters, e.g. path "p" with order 12 and no
                    // coupon gives "p?orderId=12&couponId=&token=" followed by the token.
                    isZFB = true;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(PayWayActivity.this, "YOUR_WECHAT_APP_ID");

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = getCallUrlResponse.getData().getUsername(); // 填小程序原始id
                    req.path = getCallUrlResponse.getData().getPath() + "?orderId=" + orderId + "&couponId=" + couponId + "&token=" + TuningApp.token; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页

                    req.miniprogramType = getCallUrlResponse.getData().getMiniProgramType();// 可选打开 开发版，体验版和正式版
                    wxapi.sendReq(req);
                }
            }
        });
    }

    /*
     * 查询支付结果接口
     * */
    private void getPaymentOrderStatus() {
        // Failures are ignored on purpose: the Runnable has already scheduled the next poll, which
        // simply tries again.
        PaymentOrderStatusRequest request = new PaymentOrderStatusRequest();
        request.setOrderId(orderId);
        NetClient.getNetClient().post(Constants.URL + "payment/getPaymentOrderStatus", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(String response) {
                PaymentOrderStatusResponse paymentOrderStatusResponse = new Gson().fromJson(response, PaymentOrderStatusResponse.class);
                // Statuses other than "4" only show a toast, or nothing for "99" and unknown
                // values, so polling continues; "4" opens the details page and finishes, after
                // which onDestroy stops the chain.
                switch (paymentOrderStatusResponse.getData().getOrderStatus()) {
                    case "1":
                        showToast("未支付");
                        break;
                    case "3":
                        showToast("交易失败");
                        break;
                    case "4":
                        showToast("支付成功");
                        startActivity(new Intent(PayWayActivity.this, TransactionDetailsActivity.class)
                                .putExtra("orderId", orderId)
                                .putExtra("from", "buy"));
                        finish();
                        break;
                    case "5":
                        showToast("交易成功-发生退款");
                        break;
                    case "6":
                        showToast("关闭");
                        break;
                    case "99":
                        break;
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled, whatever the request code; any other result leaves the
        // amounts unchanged.
        if (resultCode == 200) {
            // No data means the coupon was cleared, so the server's couponAmount is added back
            // onto payAmount, e.g. 90 and 10 show "¥100.0" because a double is concatenated.
            if (data == null) {
                couponId = "";
                couponPrice = "0";
                tvPayAmount.setText("¥" + (Double.parseDouble(buyGoodsPaymentResponse.getData().getPayAmount()) + Double.parseDouble(buyGoodsPaymentResponse.getData().getCouponAmount())));
                tvPayAmountBottom.setText("¥" + (Double.parseDouble(buyGoodsPaymentResponse.getData().getPayAmount()) + Double.parseDouble(buyGoodsPaymentResponse.getData().getCouponAmount())));
                tvCouponAmount.setText("-¥" + couponPrice);
                tvCouponAmountBottom.setText("优惠减¥" + couponPrice);
            } else {
                // The "data" extra is a JSON object whose id and couponPrice replace the coupon,
                // and the total becomes payAmount + couponAmount - couponPrice, e.g. 90 + 10 - 15
                // shows "¥85.0"; a JSON error is only printed, and fields set before it keep their
                // new values.
                String result = data.getStringExtra("data");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    couponId = jsonObject.getString("id");
                    couponPrice = jsonObject.getString("couponPrice");
                    tvPayAmount.setText("¥" + (Double.parseDouble(buyGoodsPaymentResponse.getData().getPayAmount()) + Double.parseDouble(buyGoodsPaymentResponse.getData().getCouponAmount()) - Double.parseDouble(couponPrice)));
                    tvPayAmountBottom.setText("¥" + (Double.parseDouble(buyGoodsPaymentResponse.getData().getPayAmount()) + Double.parseDouble(buyGoodsPaymentResponse.getData().getCouponAmount()) - Double.parseDouble(couponPrice)));
                    tvCouponAmount.setText("-¥" + couponPrice);
                    tvCouponAmountBottom.setText("优惠减¥" + couponPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Click handler reached through PayWayActivity_ViewBinding for the back icon, the coupon row
     * and the buy button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_coupon:
                // Opens the coupon picker for this order's id with request code 200; its answer
                // arrives in onActivityResult.
                startActivityForResult(new Intent(PayWayActivity.this, SelectCouponActivity.class).putExtra("url", "http://h5.shop.example/select-coupon?" + "orderSalesId=" + placeOrderResponse.getData().getId()), 200);
                break;
            case R.id.btn_buy:
                // cb_zfb is tested first, but the listeners from initData prevent both boxes from
                // being checked together.
                if (cb_zfb.isChecked()) {
                    getCallUrl();
                } else if (cb_wx.isChecked()) {
                    getCallParameter();
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }
}
