/*
 * Shows a placed order so the user can confirm and pay for it. onCreate reads the order from the
 * launching intent, and initData fills the labels from it. onViewClicked routes each tap to
 * copying the order number, cancelling, paying, picking an address or opening a chat with the
 * seller. The order object is the shared state: onActivityResult writes the picked address into
 * it, and the pay tap forwards that same object to PayWayActivity. The activity must be started
 * with a PlaceOrderResponse under the "bean" extra, because every method dereferences it.
 */
package com.oblatec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GoodsDetailsBean;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.response.AddressListResponse;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.PlaceOrderResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.utils.TextViewUtils;
import com.oblatec.app.view.RoundImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class PayActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public RoundImageView ivGoodsImageUrl;
    public ImageView ivImageUrl;
    public TextView tvAppUserName;
    public TextView goodsName;
    public TextView tvPrice;
    public TextView tvFreight;
    public TextView tvPayAmount;
    public TextView tvReceiverName;
    public TextView tvAddress;
    public TextView tvNickName;
    public TextView tvOrderNo;


    /**
     * Set once in onCreate. Later edits from the address picker change this object in place, so
     * the payment screen receives them.
     */
    public PlaceOrderResponse placeOrderResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding comes after setContentView so the layout's views exist, and before initData,
        // which writes to the bound fields.
        ButterKnife.bind(this);
        placeOrderResponse = (PlaceOrderResponse) getIntent().getSerializableExtra("bean");

        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        tvTitle.setText("支付");
        ivRight.setVisibility(View.GONE);
        Glide.with(this).load(placeOrderResponse.getData().getGoodsImageUrl()).into(ivGoodsImageUrl);
        GlidUtils.showCircle(this, placeOrderResponse.getData().getImageUrl(), ivImageUrl);
        tvAppUserName.setText(placeOrderResponse.getData().getAppUserName());
        goodsName.setText(placeOrderResponse.getData().getGoodsName());
        // Amounts are shown as the server sent them; the code only adds the ¥ prefix, with no
        // formatting or rounding.
        tvPrice.setText("¥" + placeOrderResponse.getData().getPrice());
        tvFreight.setText("¥" + placeOrderResponse.getData().getFreight());
        tvPayAmount.setText("¥" + placeOrderResponse.getData().getPayAmount());
        tvReceiverName.setText("收货地址：" + placeOrderResponse.getData().getReceiverName() + "  " + placeOrderResponse.getData().getReceiverTel());
        // Province, city and county go through the helper, and the street address is appended as
        // is, with no separator between the parts.
        tvAddress.setText(TextViewUtils.stringNUllSpace(placeOrderResponse.getData().getProvince()) + TextViewUtils.stringNUllSpace(placeOrderResponse.getData().getCity()) + TextViewUtils.stringNUllSpace(placeOrderResponse.getData().getCounty()) + placeOrderResponse.getData().getAddress());
        tvNickName.setText("卖家昵称：" + placeOrderResponse.getData().getNickName());
        tvOrderNo.setText("订单编号：" + placeOrderResponse.getData().getOrderNo());


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the address-picker launch below. Only a result code of 200 is
        // accepted, so RESULT_OK (-1) or a cancel (0) leaves the order and labels unchanged.
        if (requestCode == 200 && resultCode == 200) {
            AddressListResponse.DataBean dataBean = (AddressListResponse.DataBean) data.getSerializableExtra("AddressListResponse");
            placeOrderResponse.getData().setReceiverName(dataBean.getReceiverName());
            placeOrderResponse.getData().setReceiverTel(dataBean.getReceiverTel());
            placeOrderResponse.getData().setProvince(dataBean.getProvince());
            placeOrderResponse.getData().setCounty(dataBean.getCounty());
            placeOrderResponse.getData().setCity(dataBean.getCity());
            placeOrderResponse.getData().setAddress(dataBean.getAddress());
            // The numeric id becomes a string by concatenation, so 42 becomes "42".
            placeOrderResponse.getData().setAddressId(dataBean.getId() + "");


            // The labels are rebuilt from the updated order in the same way initData builds them.
            tvReceiverName.setText("收货地址：" + placeOrderResponse.getData().getReceiverName() + "  " + placeOrderResponse.getData().getReceiverTel());
            tvAddress.setText(TextViewUtils.stringNUllSpace(placeOrderResponse.getData().getProvince()) + TextViewUtils.stringNUllSpace(placeOrderResponse.getData().getCity()) + TextViewUtils.stringNUllSpace(placeOrderResponse.getData().getCounty()) + placeOrderResponse.getData().getAddress());

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // Strips the label prefix, so "订单编号：A123" yields "A123" before it is handed to
                // cmb.
                cmb.setText(tvOrderNo.getText().toString().replace("订单编号：", ""));
                showToast("复制成功");
                break;
            case R.id.rl_cancel:
                cancelOrder();
                break;
            case R.id.rl_buy:
                // This checks the order data, not the displayed text, which always holds its label.
                if (TextUtils.isEmpty(placeOrderResponse.getData().getReceiverName()) || TextUtils.isEmpty(placeOrderResponse.getData().getAddress())) {
                    showToast("收货地址不能为空");
                    return;
                }
                // The same order object, including any newly picked address, goes to the payment
                // screen. Finishing here takes this screen off the back stack.
                startActivity(new Intent(PayActivity.this, PayWayActivity.class).putExtra("bean", placeOrderResponse));
                finish();
                break;
            case R.id.ll_address:
                // Request code 200 ties the picker's result to the check in onActivityResult.
                startActivityForResult(new Intent(PayActivity.this, AddressActivity.class).putExtra("type", "pay"), 200);
                break;
            case R.id.tv_im:

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                // The chat peer is identified by the seller's mobile number. The left avatar is
                // the seller's image, and the right one is the current user's image saved under
                // "imagUrl".
                chatInfo.setId(placeOrderResponse.getData().getMobile());
                chatInfo.setChatName(placeOrderResponse.getData().getAppUserName());
                chatInfo.setLeftAvatar(placeOrderResponse.getData().getImageUrl());
                chatInfo.setRightAvatar(SPUtils.getString("imagUrl"));

                GoodsDetailsBean goodsDetailsBean = new GoodsDetailsBean();
                goodsDetailsBean.setImage(placeOrderResponse.getData().getGoodsImageUrl());
                goodsDetailsBean.setHeadImage(placeOrderResponse.getData().getImageUrl());
                goodsDetailsBean.setAppUserName(placeOrderResponse.getData().getAppUserName());
                goodsDetailsBean.setGoodsName(placeOrderResponse.getData().getGoodsName());
                // The price is held as a string and must parse as a double here, or this tap
                // throws NumberFormatException.
                goodsDetailsBean.setPrice(Double.parseDouble(placeOrderResponse.getData().getPrice()));

                chatInfo.setGoodsDetailsBean(goodsDetailsBean);
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because that
                // context has no task of its own.
                Intent intent = new Intent(TuningApp.instance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TuningApp.instance().startActivity(intent);

                break;
        }
    }


    private void cancelOrder() {
        // Both callbacks close this dialog before doing anything else.
        showProgressDialog(R.string.loading);
        // Cancels the order by passing its id as a GET query parameter.
        NetClient.getNetClient().get(Constants.URL + "return/cancelOrder?id=" + placeOrderResponse.getData().getId(), new MyCallBack() {
            @Override
            public void onFailure(String message) {
                closeProgressDialog();
                showToast(message);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                // The screen closes after any parsed response and shows the server's message
                // whether or not that message reports success.
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                showToast(baseResponse.getMsg());
                finish();
            }
        });
    }
}
