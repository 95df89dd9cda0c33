/*
 * Collects four text entries, validates that none is empty and posts them as a card-binding
 * request. On a response with code 200 it reports success, sets result code 200 and closes, so the
 * screen that opened it can react. Taps on the back icon and the confirm view reach onClick
 * through the generated view binding.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.BindingCardRequest;
import com.oblatec.app.response.StringResponse;

public class BindingBankCardActivity extends BaseActivity {
    public EditText etYhkh;
    public EditText etYlsj;
    public EditText etZsxm;
    public EditText etSfzh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binging_bank_card);
        ButterKnife.bind(this);
    }

    /**
     * The back id closes the screen without saving; the confirm id starts validation and the
     * request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                bingingCard();
                break;
        }
    }

    public void bingingCard() {
        // The checks run in a fixed order, and the first empty field shows its own message and
        // stops the submit. TextUtils.isEmpty does not trim, so a field holding only spaces
        // passes.
        if (TextUtils.isEmpty(etYhkh.getText().toString())) {
            showToast("银行卡号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etYlsj.getText().toString())) {
            showToast("预留手机不能为空");
            return;
        }
        if (TextUtils.isEmpty(etZsxm.getText().toString())) {
            showToast("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etSfzh.getText().toString())) {
            showToast("身份证号不能为空");
            return;
        }
        showProgressDialog(R.string.loading);
        // The fields map to the request as: etYhkh to cardNo, etSfzh to idcard, etZsxm to name and
        // etYlsj to phone.
        BindingCardRequest request = new BindingCardRequest();
        request.setCardNo(etYhkh.getText().toString());
        request.setIdcard(etSfzh.getText().toString());
        request.setName(etZsxm.getText().toString());
        request.setPhone(etYlsj.getText().toString());
        NetClient.getNetClient().post(Constants.URL + "card/binding", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                // Only this exact server message is echoed to the user; any other failure text is
                // replaced by the generic error toast.
                if("失败！请先实名认证".equals(error)){
                    showToast("失败！请先实名认证");
                }else{
                    showErrorToast();
                }
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                StringResponse stringResponse = new Gson().fromJson(response, StringResponse.class);
                // A parsed code other than 200 closes the dialog and keeps the form open with its
                // input intact.
                if (stringResponse.getCode() == 200) {
                    showToast("添加银行卡成功");
                    // 200 is passed as the resultCode that the calling activity receives.
                    setResult(200);
                    finish();
                }
            }
        });
    }
}
