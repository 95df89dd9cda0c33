/*
 * Runs a real-name face check: the user enters a name and ID number, which are validated and
 * posted to the backend to obtain face-verification parameters. Those parameters initialise the
 * face SDK, and a successful SDK login opens its capture screen. A successful capture is reported
 * back to the backend, a per-phone flag is stored in SPUtils, and the screen closes. The `mode`
 * field is shared between the radio-group listener, which sets it, and `faceVerify`, which reads
 * it. The view fields are filled by ButterKnife during `onCreate`, and the click handler is wired
 * through the same binding.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.FaceVerifyRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.FaceVerifyResponse;
import com.oblatec.app.utils.SPUtils;

import com.google.gson.Gson;
import face.verify.cloud.result.LoginFailed;
import face.verify.cloud.result.VerifyResult;
import face.verify.cloud.listener.FaceListener;
import face.verify.cloud.listener.LoginCallback;
import face.verify.cloud.config.VerifyOptions.VerifyMode;
import face.verify.cloud.CloudFaceVerifySdk;

public class FaceVerifyDemoActivity extends BaseActivity{

    public EditText etName;
    public EditText etId;
    public Button btnVerify;
    public TextView tvTitle;
    public ImageView ivRight;
    public RadioButton dataModeReflectDesense;
    public RadioButton dataModeActDesense;
    public RadioGroup radioGroup;
    public TextView tvServiceAgreement;
    public TextView tvPrivacyPolicy;
    public CheckBox checkBox;
    /**
     * Passed with `appId` and `version` into every SDK `InputData` built by `faceVerify`.
     */
    public String keyLicence = "YOUR_KEY_LICENCE";
    public String appId = "YOUR_APP_ID";
    public String version = "1.0.0";
    /**
     * Starts as REFLECTION to match the default radio choice; it is read only when `faceVerify`
     * builds `InputData`, so a change made before the getFaceId response arrives still takes
     * effect.
     */
    public VerifyMode mode = VerifyMode.REFLECTION;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up views in this content.
        setContentView(R.layout.activity_face_verify);
        ButterKnife.bind(this);
        // Must run after binding, since `radioGroup` is null until ButterKnife assigns it.
        initView();
    }

    /**
     * Builds the SDK input from the backend response plus the local licence, app id, version and
     * mode, then logs in to the SDK; the capture screen starts only from the login-success
     * callback.
     */
    private void faceVerify(FaceVerifyResponse.DataBean bean) {
        Bundle bundle = new Bundle();
        // Face id and order number come from the nested `FaceIdInfo`, while the nonce, user id and
        // sign come from the data bean itself; `getFaceId` has already rejected a null
        // `FaceIdInfo`.
        CloudFaceVerifySdk.InputData inputData = new CloudFaceVerifySdk.InputData(bean.getFaceIdInfo().getFaceId(),
                bean.getFaceIdInfo().getOrderNo(), appId, version, bean.getNonceStr(), bean.getUserId(), bean.getSign(), mode, keyLicence);
        // These bundle keys and values are what `initSdk` receives as its options, together with
        // the input data.
        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", true);
        bundle.putBoolean("showFailPage", true);
        bundle.putString("colorMode", "#000000");
        bundle.putBoolean("videoUpload", true);
        bundle.putBoolean("enableCloseEyes", true);
        bundle.putBoolean("playVoice", true);
        bundle.putString("compareType", "idCard");

        CloudFaceVerifySdk.getInstance().initSdk(this, bundle, new LoginCallback() {
            @Override
            public void onLoginFailed(LoginFailed error) {
                Log.i("syh", "onLoginFailed!");
                if ((error != null)) {

                    Log.d("syh", "登录失败！" + "domain=" + error.getDomain()
                            + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                            + ";reason=" + error.getReason());
                    // Parameter errors get a short toast with only the description; any other
                    // domain shows the full domain, code, description and reason.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        showToast("传入参数有误！" + error.getDesc());

                    } else {
                        showToast("登录失败！" + "domain=" + error.getDomain()
                                + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                + ";reason=" + error.getReason());
                    }
                } else {

                    Log.e("syh", "sdk返回error为空！");
                }
            }

            @Override
            public void onLoginSuccess() {
                Log.i("syh", "onLoginSuccess");

                CloudFaceVerifySdk.getInstance().startFaceActivity(FaceVerifyDemoActivity.this, new FaceListener() {
                    @Override
                    public void onFinish(VerifyResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                Toast.makeText(FaceVerifyDemoActivity.this, "刷脸成功", Toast.LENGTH_SHORT).show();
                                // The backend is notified only on a successful capture; failures
                                // just show a toast or log.
                                getResult();

                            } else {
                                LoginFailed error = result.getError();
                                if (error != null) {

                                    Log.d("syh", "刷脸失败！" + "domain=" + error.getDomain()
                                            + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                            + ";reason=" + error.getReason());
                                    // Comparison-server failures also log the live rate and
                                    // similarity from the result.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d("syh", "对比失败，" + "liveRate="
                                                + result.getLiveRate() + "; similarity="
                                                + result.getSimilarity());
                                    }
                                    Toast.makeText(FaceVerifyDemoActivity.this, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                                } else {

                                    Log.e("syh", "sdk返回error为空！");
                                }
                            }
                        } else {

                            Log.e("syh", "sdk返回结果为空！");
                        }
                    }
                });
            }
        });
    }




    private void initView() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Two independent checks: an id matching neither button leaves `mode` unchanged.
                if (id == dataModeReflectDesense.getId()) {
                    mode = VerifyMode.REFLECTION;
                }
                if (id == dataModeActDesense.getId()) {
                    mode = VerifyMode.ACT;
                }
            }
        });
    }




    /**
     * Invoked by the binding's click listeners for the back icon, the verify button and the two
     * agreement links.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_verify:
                getFaceId();

                break;
            case R.id.tv_service_agreement:
                // The service agreement appends 1 and the privacy policy appends 2 to the same
                // `getResonInfo/` path, and both open in `HtmlActivity`.
                startActivity(new Intent(this, HtmlActivity.class).putExtra("url", Constants.URL + "getResonInfo/" + 1));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, HtmlActivity.class).putExtra("url", Constants.URL + "getResonInfo/" + 2));

                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty name, empty ID, wrong ID
     * length, then an unticked agreement box; only after all pass is the progress dialog shown and
     * the request sent.
     */
    public void getFaceId() {

        String idNum = etId.getText().toString();
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idNum)){
            showToast("身份证号码不能为空");
            return;
        }
        // Only the length is checked, so a 16-character entry is rejected while any 18 characters
        // pass.
        if (idNum.length()!=15&&idNum.length()!=18){
            showToast("请输入正确身份证号码");
            return;
        }
        if (!checkBox.isChecked()) {
            showToast("请先同意《用户服务协议》和《隐私政策》");
            return;
        }
        // Both callbacks close this dialog before doing anything else.
        showProgressDialog(R.string.loading);
        FaceVerifyRequest request = new FaceVerifyRequest();
        request.setName(etName.getText().toString());
        request.setIdCard(etId.getText().toString());
        NetClient.getNetClient().post(Constants.URL + "realname/getFaceId", request, new MyCallBack() {
            @Override
            public void onFailure(String Msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                FaceVerifyResponse faceVerifyResponse = new Gson().fromJson(json, FaceVerifyResponse.class);
               //如果faceid为这种空值则是身份证号码或者姓名错误
                if (faceVerifyResponse.getData().getFaceIdInfo()==null||TextUtils.isEmpty(faceVerifyResponse.getData().getFaceIdInfo().getFaceId())){
                    showToast("请输入正确的姓名和身份证号码");
                    return;
                }
                faceVerify(faceVerifyResponse.getData());
            }
        });
    }
    /**
     * Called after a successful capture; the request object is posted without setting any fields.
     */
    public void getResult() {
        showProgressDialog(R.string.loading);
        FaceVerifyRequest request = new FaceVerifyRequest();
        NetClient.getNetClient().post(Constants.URL + "realname/getResult", request, new MyCallBack() {

            @Override
            public void onFailure(String Msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(json, BaseResponse.class);
                // Whatever message the backend returns is shown.
                showToast(baseResponse.getMsg());
                // The key is "isFace" followed by the stored phone, e.g. phone "123" gives
                // "isFace123". It is set to true on any parsed response, without checking its
                // content.
                SPUtils.putBoolean("isFace" +SPUtils.getString("phone") , true);
                finish();
            }
        });
    }
}
