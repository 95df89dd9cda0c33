/*
 * Screen where an order is rated on three rating bars and then confirmed. onCreate loads the
 * layout, binds views through TransactionEvaluationActivity_ViewBinding and reads the order id
 * from the intent. Back and confirm clicks are routed by id in onViewClicked, and confirming posts
 * the scores to the server. Any server reply opens a modal success dialog whose button sets result
 * code 200 and closes the screen.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.ConfirmGoodsRequest;
import com.oblatec.app.response.BaseResponse;

import per.wsj.library.AndRatingBar;

public class TransactionEvaluationActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public AndRatingBar bar01;
    public AndRatingBar bar02;
    public AndRatingBar bar03;

    /**
     * Read from the intent extra "orderId"; it is null when the launching intent lacks that extra.
     */
    public String orderId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_receipt);
        // Binding must follow setContentView, since the binding searches the window hierarchy. It
        // fails if the layout lacks any of its ids.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("交易评价");
        ivRight.setVisibility(View.GONE);
    }


    /**
     * Receives clicks from both listeners the binding sets up. Any other id falls through with no
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                confirmGoods();
                break;
        }
    }

    /**
     * 确认收货/商品评价
     */
    private void confirmGoods() {
        showProgressDialog(R.string.loading);
        ConfirmGoodsRequest request = new ConfirmGoodsRequest();
        request.setOrderId(orderId);
        // Each score is the rating times two, truncated to an int and sent as a string: a rating
        // of 3.5 gives "7" and 4.25 gives "8".
        request.setSmooth(((int) (bar01.getRating() * 2)) + "");
        request.setPositive(((int) (bar02.getRating() * 2)) + "");
        request.setConsistency(((int) (bar03.getRating() * 2)) + "");

        // onFailure shows the error text. onResponse closes the progress dialog and then shows the
        // success dialog on the UI thread, whatever the reply contains.
        NetClient.getNetClient().post(Constants.URL + "buygoods/confirmGoods", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessDialog();
                    }
                });
            }
        });
    }


    public void showSuccessDialog() {

        // The dialog is not cancelable, so only tv_ok dismisses it.
        final AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.setCancelable(false);
        myDialog.show();
        // The size is set after show. The width is half the display width and the height equals
        // it: a 1080-pixel-wide display gives a 540 by 540 dialog.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        params.width = defaultDisplay.getWidth() / 2;
        params.height = params.width;
        myDialog.getWindow().setAttributes(params);
        myDialog.getWindow().setContentView(R.layout.dialog_confirm_receipt);
        View tvOk = myDialog.getWindow().findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                // Result code 200 is what the screen that started this one for a result receives.
                setResult(200);
                finish();
            }
        });
    }
}
