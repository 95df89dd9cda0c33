/*
 * Runs the withdrawal screen. It loads the user's bank cards, then lets the user either add a card
 * or withdraw an amount through a chain of network calls. The text of tvSure serves as the
 * screen's mode: getCardList sets it to the confirm label once a card exists, and onClick branches
 * on that label. A confirmed withdrawal goes through electronicAgreementQuery, then send or
 * getSignUrl, then the SMS dialog, submitBinding and finally single, and each step is started from
 * the previous step's success callback. Every request shows the progress dialog first and closes
 * it at the start of both of its callbacks.
 */
package com.oblatec.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.SingleRequest;
import com.oblatec.app.request.SubmitBindingRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.BooleanResponse;
import com.oblatec.app.response.GetCardListResponse;
import com.oblatec.app.response.QueryElectronicAgreementResponse;
import com.oblatec.app.response.SendResponse;
import com.oblatec.app.utils.CashierInputFilter;
import com.oblatec.app.utils.SPUtils;

import com.google.gson.Gson;

public class WithdrawalActivity extends BaseActivity {
    public TextView tvBankName;
    public TextView tvBankNum;
    public EditText etTxje;
    public TextView tvKtxjeNum;
    public TextView tvTitle;
    public RelativeLayout rlNoCard;
    /**
     * Its label is also the mode switch that onClick reads. This and the other view fields are
     * assigned by WithdrawalActivity_ViewBinding and cleared again by its unbind.
     */
    public TextView tvSure;
    public ConstraintLayout clCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // Must come after setContentView, because the binding looks the views up in the window's
        // decor view; any use of the fields before this line finds them null.
        ButterKnife.bind(this);
        // Called after bind because the card-list callback writes into the bound views.
        getCardList();

        // setFilters replaces any filters the layout gave the amount field, so a length limit
        // declared in XML would no longer apply.
        InputFilter[] filters = {new CashierInputFilter()};
        etTxje.setFilters(filters);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                // Branches on the exact label text, so these strings must match the ones set in
                // getCardList; any other label does nothing.
                switch (tvSure.getText().toString()) {
                    case "添加银行卡":
                        checkRealName();
                        break;
                    case "确认提现":
                        double je = 0, ktxje = 0;
                        try {
                            // An empty field throws NumberFormatException here, which shows the
                            // toast and stops the withdrawal.
                            je = Double.parseDouble(etTxje.getText().toString());
                        } catch (Exception e) {
                            showToast("请输入正确提现金额");
                            return;
                        }

                        // The available amount comes from the launching intent's "ktxje" extra,
                        // the same string getCardList displays in tvKtxjeNum.
                        ktxje = Double.parseDouble(getIntent().getStringExtra("ktxje"));

                        // Input such as "0" or "0.00" parses to 0 and is rejected here.
                        if (je == 0) {
                            showToast("提现金额不能为0");
                            return;
                        }

                        // With ktxje "100", an input of 150 is rejected, while exactly 100 passes
                        // because only a strictly larger amount is refused.
                        if (je > ktxje) {
                            showToast("提现金额不能大于可提现金额");
                            return;
                        }

                        // true means a signed agreement continues straight into sending the SMS
                        // code.
                        electronicAgreementQuery(true);
                        break;
                }
                break;
        }
    }

    // 200: returned from binding a bank card, 201: returned from the signing page
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card list reloads only when both codes are 200. Any return from the signing page
        // (201), whatever its result code, re-queries with isPay false, which only reports the
        // signing outcome; the user must tap confirm again to withdraw.
        if (requestCode == 200 && resultCode == 200) {
            getCardList();
        } else if (requestCode == 201) {
            electronicAgreementQuery(false);
        }
    }


    public void getCardList() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "card/list", new BaseResponse(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                GetCardListResponse cardListResponse = new Gson().fromJson(response, GetCardListResponse.class);
                // Only the first card is shown. With a null or empty list the views keep their
                // current state, and the button label stays unchanged.
                if (cardListResponse.getData() != null && cardListResponse.getData().size() > 0) {
                    // View changes are posted with runOnUiThread so they run on the main thread
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlNoCard.setVisibility(View.GONE);
                            clCard.setVisibility(View.VISIBLE);
                            tvBankName.setText(cardListResponse.getData().get(0).getBankName());
                            tvBankNum.setText(cardListResponse.getData().get(0).getCardNo());
                            tvKtxjeNum.setText(getIntent().getStringExtra("ktxje"));
                            tvSure.setText("确认提现");
                            tvSure.setVisibility(View.VISIBLE);
                        }
                    });

                }


            }
        });
    }

    public void checkRealName() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "paymentAuthentication/getRealNameVerified?appUserId=" + SPUtils.getString("userId"), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BooleanResponse booleanResponse = new Gson().fromJson(response, BooleanResponse.class);
                // A verified user goes to card binding with request code 200, which
                // onActivityResult uses to reload the list. Face verification is started without a
                // result, so returning from it does not refresh the cards.
                if (booleanResponse.isData()) {
                    startActivityForResult(new Intent(WithdrawalActivity.this, BindingBankCardActivity.class), 200);
                } else {
                    startActivity(new Intent(WithdrawalActivity.this, FaceVerifyDemoActivity.class));
                }

            }
        });
    }

    public void electronicAgreementQuery(boolean isPay) {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "electronicAgreement/query", new BaseResponse(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                QueryElectronicAgreementResponse queryElectronicAgreementResponse = new Gson().fromJson(response, QueryElectronicAgreementResponse.class);

                // Four outcomes: signed and paying sends the SMS code; unsigned and paying fetches
                // the signing URL; the other two only toast success or failure after the signing
                // page returns.
                if (queryElectronicAgreementResponse.getData().isSignStatus()) {
                    if (isPay) {
                        send();
                    } else {
                        showToast("签约成功");
                    }
                } else {
                    if (isPay) {
                        getSignUrl();
                    } else {
                        showToast("签约失败");
                    }
                }
            }
        });
    }

    public void getSignUrl() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "electronicAgreement/getSignUrl", new BaseResponse(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                QueryElectronicAgreementResponse queryElectronicAgreementResponse = new Gson().fromJson(response, QueryElectronicAgreementResponse.class);

                // If the account is already signed by the time the URL is requested, the signing
                // page is skipped.
                if (queryElectronicAgreementResponse.getData().isSignStatus()) {
                    send();
                } else {
                    // Request code 201 makes onActivityResult re-check the signing status when the
                    // page closes.
                    startActivityForResult(new Intent(WithdrawalActivity.this, HtmlActivity.class).putExtra("url", queryElectronicAgreementResponse.getData().getSignUrl()), 201);
                }
            }
        });
    }

    public void send() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "phone/send", new BaseResponse(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                SendResponse sendResponse = new Gson().fromJson(response, SendResponse.class);
                // Only code 200 opens the code dialog; any other code just closes the progress
                // dialog with no message.
                if (sendResponse.getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(sendResponse.getData().getMobile(), sendResponse.getData().getSendFrom());
                        }
                    });
                }


            }
        });
    }


    /**
     * The request carries the entered code and the sendFrom returned by send; the mobile it sends
     * is read from SPUtils under "phone".
     */
    public void submitBinding(String code, String mobile, String sendFrom) {
        showProgressDialog(R.string.loading);
        SubmitBindingRequest submitBindingRequest = new SubmitBindingRequest();
        submitBindingRequest.setCode(code);
        submitBindingRequest.setMobile(SPUtils.getString("phone"));
        submitBindingRequest.setSendFrom(sendFrom);

        NetClient.getNetClient().post(Constants.URL + "phone/submitBinding", submitBindingRequest, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // A successful verification triggers the actual withdrawal. A non-200 code ends
                // the chain without a message.
                if (baseResponse.getCode() == 200) {
                    single();
                }

            }
        });
    }

    public void single() {
        showProgressDialog(R.string.loading);
        SingleRequest singleRequest = new SingleRequest();
        // Sends the field's raw text as it stands now, not the double that onClick validated.
        singleRequest.setAmount(etTxje.getText().toString());
        NetClient.getNetClient().post(Constants.URL + "withdrawal/single", singleRequest, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);

                // Shows the server's message and closes the screen whatever the response code.
                showToast(baseResponse.getMsg());
                finish();
            }
        });
    }

    private void showDialog(String phone, String sendFrom) {
        Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_code);
        myDialog.show();
        TextView textView = myDialog.findViewById(R.id.tv_content);
        textView.setText("提现认证：本次操作需要短信确认，验证码已 发送至您的手机 " + phone);
        final VerifyEditText verifyEditText = myDialog.findViewById(R.id.verifyEditText);
        // Submits as soon as every box of the code field is filled, so the user does not need to
        // press confirm.
        verifyEditText.setInputCompleteListener(new VerifyEditText.InputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEditText, String str) {
                submitBinding(verifyEditText.getContent(), phone, sendFrom);
                myDialog.dismiss();
            }
        });
        myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button accepts only a code of exactly 6 characters; for example, a
                // 5-digit entry is refused with a toast.
                if (verifyEditText.getContent().length() != 6) {
                    showToast("请输入正确验证码");
                    return;
                }
                submitBinding(verifyEditText.getContent(), phone, sendFrom);
                myDialog.dismiss();
            }
        });
    }
}
