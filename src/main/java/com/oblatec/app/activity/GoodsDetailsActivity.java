/*
 * Shows a goods-detail web page in the inherited webview and runs the native actions around it:
 * favouriting, commenting, sharing, chatting with the seller and buying, plus delete and unshelve
 * buttons in the "onSale" mode. onCreate reads the intent extras into fields, builds the page url,
 * then starts the favourite-status query and the browse record. onResume loads the page and
 * registers a JS bridge; the page passes goods and seller JSON through it into goodsDetailsBean,
 * which the share and chat actions read later. Buying checks a cached binding flag or asks the
 * server; if the account is not bound, an SMS code is sent, typed into a dialog and submitted.
 * Server replies arrive in MyCallBack callbacks, and some of them post UI work with runOnUiThread.
 */
package com.oblatec.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GoodsDetailsBean;
import com.oblatec.app.R;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.net.NullStringToEmptyAdapterFactory;
import com.oblatec.app.request.AddContentRequest;
import com.oblatec.app.request.SubmitBindingRequest;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.BooleanResponse;
import com.oblatec.app.response.PlaceOrderResponse;
import com.oblatec.app.response.SendResponse;
import com.oblatec.app.utils.KeyBoardShowListener;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.utils.Utils;
import com.oblatec.app.view.BackEditText;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：商品详情
 **/
public class GoodsDetailsActivity extends WebViewActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.et_comment)
    public BackEditText etComment;
    @BindView(R.id.rl_input)
    public RelativeLayout rlInput;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    /**
     * In the "onSale" mode, tv_confirm unshelves the goods and tv_cancel deletes them (see
     * onViewClicked), inside the ll_onsale_bottom bar.
     */
    @BindView(R.id.tv_confirm)
    public TextView tv_confirm;
    @BindView(R.id.ll_onsale_bottom)
    public LinearLayout ll_onsale_bottom;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    /**
     * Defaults to 0 when the intent lacks the extra, and that 0 is then used in every request URL
     * as it is.
     */
    public long goodsId;
    /**
     * isCollection mirrors the server's favourite state: goodsCollectionQuery and the toggle
     * responses set it, and it picks the cancel or the collection endpoint on the next toggle.
     */
    public boolean isCollection = false, isUser = false;
    public byte[] byteArray;
    public File imageFile;
    /**
     * url is the page address built in onCreate; the share action and the copy action also send
     * this same string.
     */
    public String url, price, goodsTitle, goodsImg, type, from, manyGoodsId, status, sysInfoStatus;
    /**
     * Filled only by the bridge's getSellerMobile, so it stays null until the page calls that
     * method; rl_talk checks for this.
     */
    public GoodsDetailsBean goodsDetailsBean;
    /**
     * When true, onResume reloads the page. Clicking ll_gfcs sets it false, so the next resume
     * skips one reload and sets it back to true.
     */
    public boolean isRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        // A missing goodsId falls back to 0. The string extras stay null when absent.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        sysInfoStatus = getIntent().getStringExtra("sysInfoStatus");
        from = getIntent().getStringExtra("from");
        manyGoodsId = getIntent().getStringExtra("manyGoodsId");
        // INVISIBLE keeps the buyer bar's space in the layout while the seller bar is shown over
        // the same area.
        if ("onSale".equals(from)) {
            llBottom.setVisibility(View.INVISIBLE);
            ll_onsale_bottom.setVisibility(View.VISIBLE);
        }
        // Example: goodsId 42, type "1" and an empty sysInfoStatus give "...goodsId=42&type=1".
        // With sysInfoStatus "3", "&infoStatus=3" is added.
        url = "http://h5.example/goods-details?goodsId=" + goodsId + "&type=" + type + (TextUtils.isEmpty(sysInfoStatus) ? "" : "&infoStatus=" + sysInfoStatus);
        price = getIntent().getStringExtra("price");
        isUser = getIntent().getBooleanExtra("isUser", false);
        // This runs after the onSale branch, so when both apply, GONE wins and the buyer bar also
        // gives up its space.
        if (isUser) {
            llBottom.setVisibility(View.GONE);
        }
        // Setting price to "" keeps the literal text "null" out of the browse-record URL that
        // goodsBrowseGoods builds.
        if (TextUtils.isEmpty(price)) {
            price = "";
        }
        tvTitle.setText("商品详情");
        ivRight.setBackgroundResource(R.mipmap.icon_share);
        // The favourite query and the browse record are both asynchronous, so nothing fixes the
        // order in which their replies arrive.
        goodsCollectionQuery(goodsId);
        // The back key pressed inside the comment box closes the input row, not the activity.
        etComment.setBackListener(new BackEditText.BackListener() {
            @Override
            public void back(TextView tv) {
                if (rlInput.getVisibility() == View.VISIBLE) {
                    rlInput.setVisibility(View.GONE);
                }
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits the trimmed text; returning true
                // consumes it, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    addComment(etComment.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        goodsBrowseGoods(goodsId);

        // When the keyboard hides, the comment row collapses, so the row is visible only while
        // typing.
        KeyBoardShowListener keyBoardListener = new KeyBoardShowListener(this);
        keyBoardListener.setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isKeyboardShown) {
                if (!isKeyboardShown && rlInput.getVisibility() == View.VISIBLE) {
                    rlInput.setVisibility(View.GONE);
                }
            }
        }, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            // The page loads on the first resume after onCreate and again on each later resume
            // unless isRefresh was cleared.
            webview.loadUrl(url);
            // The bridge is exposed to page script under the name "android", which the page uses
            // to reach the two methods below.
            webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
        } else {
            isRefresh = true;
        }
    }

    /**
     * Android invokes JavascriptInterface methods on a WebView background thread, not the UI
     * thread.
     */
    public class MyJavascriptInterface {
        @JavascriptInterface
        public void getSellerMobile(final String detailsBeanJson) {
            // The page passes a JSON object that is mapped onto GoodsDetailsBean. Each call
            // replaces the previous bean, which chat and share then use.
            goodsDetailsBean = new Gson().fromJson(detailsBeanJson, GoodsDetailsBean.class);
        }

        @JavascriptInterface
        public void goToSellerDetails(final String userId) throws JSONException {
            // The argument is a JSON object string; if the "userId" key is missing, getString
            // throws JSONException, and that escapes the bridge method.
            JSONObject object = new JSONObject(userId);
            String sellerId = object.getString("userId");
            // Opens the seller page by handing its full address to SellerDetailsActivity as the
            // "url" extra.
            startActivity(new Intent(GoodsDetailsActivity.this, SellerDetailsActivity.class).putExtra("url", "http://h5.example/seller-details?userId=" + sellerId));
        }
    }

    /**
     * 添加评论
     */
    public void addComment(String content) {
        // Callers pass trimmed text, so whitespace-only input arrives here empty and is rejected
        // before any request.
        if (TextUtils.isEmpty(content)) {
            showToast("评论不能为空");
            return;
        }
        showProgressDialog(R.string.loading);
        AddContentRequest contentRequest = new AddContentRequest();
        contentRequest.setGoodsId(goodsId + "");
        contentRequest.setContent(content);
        NetClient.getNetClient().post(Constants.URL + "comment/addComment", contentRequest, new MyCallBack() {
            @Override
            public void onFailure(final String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                // The input row and keyboard close only after the server replies, not when the
                // request is sent.
                hideInput(rlInput, etComment, true);
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showToast(response.getMsg());
                // WebView calls must run on the UI thread, so the page's own getH5CommentList
                // script is posted there to redraw comments after posting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:getH5CommentList()");
                    }
                });

            }
        });
    }


    /**
     * 商品收藏
     */
    private void goodsCollectionCollection(final long goodsId) {
        showProgressDialog(R.string.loading);
        String url;
        // The current isCollection picks the endpoint, so the tap toggles: favourited goods get
        // cancel, others get collection.
        if (isCollection) {
            url = "goodsCollection/cancel?goodsId=";
        } else {
            url = "goodsCollection/collection?goodsId=";
        }
        NetClient.getNetClient().get(Constants.URL + url + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // The server's message text is mapped to a code. Example: "已收藏过商品" (already
                // favourited) gives 1, which sets isCollection true and shows a toast. A message
                // matching no case leaves -1, the second switch changes nothing, and the icon is
                // redrawn in its old state.
                int answer = -1;
                switch (response.getMsg()) {
                    case "收藏成功":
                        answer = 0;
                        break;
                    case "已收藏过商品":
                        answer = 1;
                        break;
                    case "取消收藏成功":
                        answer = 2;
                        break;
                    case "已取消过商品收藏":
                        answer = 3;
                        break;
                }
                // Codes 0 and 2 are plain success and change the state silently; 1 and 3 mean the
                // server already had that state, so they also toast.
                switch (answer) {
                    case 1:
                        isCollection = true;
                        showToast("已收藏过商品");
                        break;
                    case 2:
                        isCollection = false;
                        break;
                    case 3:
                        isCollection = false;
                        showToast("已取消过商品收藏");
                        break;
                    case 0:
                        isCollection = true;
                        break;
                }
                // The icon follows whatever isCollection ended as, including when it did not
                // change.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivCollection.setBackgroundResource(isCollection ? R.mipmap.icon_collection_dwon : R.mipmap.icon_collection_up);
                    }
                });
            }
        });
    }

    /**
     * 商品最近是否被收藏
     */
    private void goodsCollectionQuery(final long goodsId) {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "goodsCollection/query?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                final BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact text "已收藏" counts as favourited. Any other message,
                        // including an error text, shows the not-favourited icon and clears the
                        // flag.
                        if (response.getMsg().equals("已收藏")) {
                            isCollection = true;
                            ivCollection.setBackgroundResource(R.mipmap.icon_collection_dwon);
                        } else {
                            ivCollection.setBackgroundResource(R.mipmap.icon_collection_up);
                            isCollection = false;
                        }
                    }
                });

            }
        });
    }

    /**
     * 添加商品浏览足迹
     */
    private void goodsBrowseGoods(long goodsId) {
        // This request reports the view and the price to the server. Both callbacks are empty, so
        // it shows no progress dialog and says nothing on failure.
        NetClient.getNetClient().get(Constants.URL + "goods/browseGoods?goodsId=" + goodsId + "&price=" + price, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(String result) {

            }
        });
    }

    /**
     * 删除商品
     */
    public void deleteGoods() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/deleteGoods?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showToast(response.getMsg());
                // Result code 200 is set whatever message the server returned, and the screen
                // closes, so the caller sees it as done.
                setResult(200);
                finish();
            }
        });
    }

    /**
     * 下架商品
     */
    public void unshelvesGoods() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/unshelvesGoods?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                showToast(response.getMsg());
                // Same pattern as deleteGoods: toast the server message, report 200 and close.
                setResult(200);
                finish();
            }
        });
    }

    /**
     * 分享微信
     */
    private void shareWX() {
        // This runs on a worker thread because the thumbnail image is downloaded over the network
        // before the share request is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = goodsDetailsBean.getGoodsName();
                    msg.description = goodsDetailsBean.getDescription();
                    // The image field holds comma-separated addresses; only the first is used for
                    // the thumbnail.
                    URL url = new URL(goodsDetailsBean.getImage().split(",")[0]);
                    Bitmap picture;
                    // try-with-resources closes the download stream once decoding finishes or
                    // throws.
                    try (InputStream in = url.openStream()) {
                        picture = BitmapFactory.decodeStream(in);
                    }
                    // The image is scaled to a 150 by 150 thumbnail for thumbData, and the
                    // full-size bitmap is recycled right after to free its memory.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(picture, 150, 150, true);
                    picture.recycle();
                    msg.thumbData = Utils.Bitmap2Bytes(thumbBmp);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = msg;
                    // WXSceneSession sends the page to a chat session, not a timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.userOpenId = SPUtils.getString("userId");
                    Constants.wx_api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("分享失败");
                }
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.ll_gfcs, R.id.tv_confirm, R.id.tv_cancel,
            R.id.ll_collection, R.id.ll_comment, R.id.rl_talk, R.id.rl_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showShareDialog();
                break;
            case R.id.ll_gfcs:
                // The click only clears isRefresh, so the page is not reloaded when this screen
                // next resumes.
                isRefresh = false;
                break;
            case R.id.tv_cancel:
                deleteGoods();
                break;
            case R.id.tv_confirm:
                unshelvesGoods();
                break;
            case R.id.ll_collection:
                goodsCollectionCollection(goodsId);
                break;
            case R.id.ll_comment:
                if (rlInput.getVisibility() == View.GONE) {
                    rlInput.setVisibility(View.VISIBLE);
                    showInput(etComment);
                }
                break;
            case R.id.rl_buy:
                // A binding confirmed earlier is cached, so later taps skip the server check and
                // go straight to ordering.
                if (SPUtils.getBoolean("paymentBindingCheck", false)) {
                    placeOrder();
                } else {
                    paymentBindingCheck();
                }
                break;
            case R.id.rl_talk:
                // Chat needs the seller's mobile, which only arrives through the JS bridge. Until
                // then the tap is ignored.
                if (goodsDetailsBean == null || goodsDetailsBean.getMobile() == null) return;
                ChatInfo info = new ChatInfo();
                info.setType(V2TIMConversation.V2TIM_C2C);
                // The seller's mobile serves as the C2C peer id for the IM conversation, and the
                // full bean travels with ChatInfo.
                info.setId(goodsDetailsBean.getMobile());
                info.setChatName(goodsDetailsBean.getAppUserName());
                info.setLeftAvatar(goodsDetailsBean.getHeadImage());
                info.setRightAvatar(SPUtils.getString("imagUrl"));
                info.setGoodsDetailsBean(goodsDetailsBean);
                // Starting from the application context, not the activity, requires
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(TuningApp.instance(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TuningApp.instance().startActivity(intent);
                break;
        }
    }

    private void showShareDialog() {
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_share);
        Window window = myDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog sits in the top-right corner with a transparent background, so only its
        // layout's own content shows.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim amount is set to 0 so the screen behind is not darkened while the dialog is
        // open.
        lp.dimAmount = 0.0f;
        myDialog.show();
        // Tapping anywhere on the root layout dismisses the dialog; the two text items handle
        // their own taps.
        LinearLayout ll_root = myDialog.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        TextView tv_friend = myDialog.findViewById(R.id.tv_friend);
        tv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWX();
                myDialog.dismiss();
            }
        });

        TextView tv_copy = myDialog.findViewById(R.id.tv_copy);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts into cmb the same url that shareWX sends.
                cmb.setText(url);
                showToast("复制成功");
                myDialog.dismiss();
            }
        });
    }

    /**
     * 支付下单
     */
    private void placeOrder() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "buygoods/placeOrder?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(final String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                GsonBuilder gson = new GsonBuilder();
                // Null strings in the reply become "" before the bean is handed to PayActivity.
                gson.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory());//注册适配器工厂，null 字符串替换成“”
                Gson mGson = gson.create();
                PlaceOrderResponse orderResponse = mGson.fromJson(result, PlaceOrderResponse.class);
                // The parsed order goes to PayActivity as the "bean" extra, and this screen
                // closes.
                startActivity(new Intent(GoodsDetailsActivity.this, PayActivity.class)
                        .putExtra("bean", orderResponse));
                finish();
            }
        });
    }

    public void checkRealName() {
        showProgressDialog(R.string.loading);
        // Asks by the stored "userId" whether real-name checking has passed. True places the
        // order; false starts the SMS binding flow.
        NetClient.getNetClient().get(Constants.URL + "paymentAuthentication/getRealNameVerified?appUserId=" + SPUtils.getString("userId"), new MyCallBack() {
            @Override
            public void onFailure(final String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(final String s) {
                closeProgressDialog();
                final BooleanResponse booleanResponse = new Gson().fromJson(s, BooleanResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanResponse.isData()) {
                            placeOrder();
                        } else {
                            send();
                        }
                    }
                });

            }
        });
    }

    public void paymentBindingCheck() {
        showProgressDialog(R.string.loading);
        // The check uses the phone number stored under "phone".
        NetClient.getNetClient().get(Constants.URL + "phone/paymentBindingCheck?mobile=" + SPUtils.getString("phone"), new MyCallBack() {
            @Override
            public void onFailure(final String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(final String s) {
                closeProgressDialog();
                final BooleanResponse booleanResponse = new Gson().fromJson(s, BooleanResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanResponse.isData()) {
                            // Only a positive answer is cached. A negative answer is not stored,
                            // so the check runs again on every buy tap until binding succeeds.
                            SPUtils.putBoolean("paymentBindingCheck", true);
                            placeOrder();
                        } else {
                            send();
                        }
                    }
                });

            }
        });
    }

    /**
     * 绑定短信验证码发送
     */
    public void send() {
        showProgressDialog(R.string.loading);
        // An empty BaseResponse is sent as the request body. The server replies with the target
        // mobile and a sendFrom value for the later submit.
        NetClient.getNetClient().post(Constants.URL + "phone/send", new BaseResponse(), new MyCallBack() {
            @Override
            public void onFailure(final String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                final SendResponse sendResponse = new Gson().fromJson(result, SendResponse.class);
                // Only code 200 opens the code dialog. Any other code just closes the progress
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
     * mobile is only shown in the text; sendFrom is carried through to submitBinding.
     */
    private void showDialog(String mobile, String sendFrom) {
        final Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_code);
        myDialog.show();
        TextView tv_content = myDialog.findViewById(R.id.tv_content);
        tv_content.setText("提现认证：本次操作需要短信确认，验证码已 发送至您的手机 " + mobile);
        final VerifyEditText verifyEditText = myDialog.findViewById(R.id.verifyEditText);
        TextView tv_cancel = myDialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = myDialog.findViewById(R.id.tv_confirm);
        // When every digit box is filled, this listener submits at once without the length check
        // the confirm button does.
        verifyEditText.setInputCompleteListener(new VerifyEditText.InputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEditText1, String content) {
                // The code is read from the view passed to the listener, then the dialog closes
                // before the reply arrives.
                submitBinding(verifyEditText1.getContent(), mobile, sendFrom);
                myDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires exactly six characters; shorter input shows a toast and keeps
                // the dialog open.
                if (verifyEditText.getContent().length() != 6) {
                    showToast("请输入正确验证码");
                    return;
                }
                submitBinding(verifyEditText.getContent(), mobile, sendFrom);
                myDialog.dismiss();
            }
        });
    }

    /**
     * 绑定提交
     */
    public void submitBinding(String code, String mobile, String sendFrom) {
        showProgressDialog(R.string.loading);
        SubmitBindingRequest bindingRequest = new SubmitBindingRequest();
        bindingRequest.setCode(code);
        // The request's mobile comes from the stored "phone" value, while the code and sendFrom
        // come from the dialog and the send reply.
        bindingRequest.setMobile(SPUtils.getString("phone"));
        bindingRequest.setSendFrom(sendFrom);
        NetClient.getNetClient().post(Constants.URL + "phone/submitBinding", bindingRequest, new MyCallBack() {
            @Override
            public void onFailure(final String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String result) {
                closeProgressDialog();
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // Only the server's message is shown. The binding flag is not set here and no
                // order is placed, so the next buy tap runs paymentBindingCheck again.
                showToast(response.getMsg());
            }
        });
    }

}
