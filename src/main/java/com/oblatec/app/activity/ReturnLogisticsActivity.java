/*
 * Lets the seller enter a shipment tracking number, or the buyer a return one, for the order in
 * "orderId". Both cases send the same request and differ only in the title and the success toast.
 * On a successful reply the screen sets result code 200, which the opening screen receives, and
 * closes; on failure it shows the error and stays open.
 */
package com.oblatec.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;

/**
 * The courier's tracking number for an order: the seller's shipment ("isSeller" true) or the
 * buyer's return. It is saved on the order; the screen then closes with result 200.
 */
public class ReturnLogisticsActivity extends BaseActivity {

    public TextView tvTitle;
    public EditText etLogisticNo;
    public String orderId;
    public boolean isSeller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_logistics);
        tvTitle = findViewById(R.id.tv_title);
        etLogisticNo = findViewById(R.id.et_logisticNo);
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra means false, the buyer's return flow.
        isSeller = getIntent().getBooleanExtra("isSeller", false);
        tvTitle.setText(isSeller ? "填写物流单号" : "填写退货物流");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLogisticNo();
            }
        });
    }

    /**
     * 保存物流单号
     */
    private void saveLogisticNo() {
        showProgressDialog(R.string.loading);
        // The number is trimmed and passed through Uri.encode so spaces or "&" cannot split the
        // query, e.g. "SF 123" is sent as "SF%20123".
        NetClient.getNetClient().get(Constants.URL + "logistics/saveLogisticNo?orderId=" + orderId
                + "&logisticNo=" + Uri.encode(etLogisticNo.getText().toString().trim()), new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast(isSeller ? "发货成功" : "提交成功");
                // Set before finish so the result reaches the caller with the close.
                setResult(200);
                finish();
            }
        });
    }
}
