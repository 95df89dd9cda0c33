/*
 * Hosts the main screen: a three-page ViewPager2 of buy, sell and my fragments, switched from a
 * bottom tab bar, on top of the WebView inherited from WebViewActivity. onCreate loads the web
 * page, builds the pages, may register for TPNS push and, if notifications are off, asks the user
 * to enable them. Taps, new intents and direct pager selection all end in onPageSelected, which
 * repaints the tab bar through setCurrentItem. Each resume installs a chrome client that pushes
 * stored login data into the page's JavaScript.
 */
package com.oblatec.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.oblatec.app.R;
import com.oblatec.app.adapter.MyFragmentPagerAdapter;
import com.oblatec.app.base.Constants;
import com.oblatec.app.bean.UserInfo;
import com.oblatec.app.fragment.BuyListFragment;
import com.oblatec.app.fragment.MyFragment;
import com.oblatec.app.fragment.SellFragment;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.utils.NotificationUtil;
import com.oblatec.app.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageActivity extends WebViewActivity {

    public ViewPager2 viewPager2;

    public ImageView ivBuy;
    public TextView tvBuy;
    public ImageView ivSell;
    public TextView tvSell;
    public ImageView ivMy;
    public TextView tvMy;

    /**
     * Static, so the two-press exit window is shared by all instances; the first back press sets
     * it and a timer resets it.
     */
    public static boolean isExit = false;

    /**
     * Pages in position order: 0 buy list, 1 sell, 2 my. setCurrentItem, onViewClicked and
     * onActivityResult all rely on this order.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    public BuyListFragment buyListFragment;
    public SellFragment sellFragment;
    public MyFragment myFragment;
    public MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Must come after setContentView because the binding looks views up in the inflated layout
        // and throws on a missing id; initFragment below needs the bound viewPager2.
        ButterKnife.bind(this);
        webview.loadUrl("https://h5.app.example/");
        initFragment();
        // Push registration is skipped only when the stored isNotice flag is false; an unset flag
        // counts as true.
        if (SPUtils.getBoolean("isNotice",true)){
            initTPNS();
        }
        // When app notifications are disabled, a dialog is shown; confirm calls
        // NotificationUtil.openNotification and then dismisses it, while cancel only dismisses it.
        if (!NotificationUtil.isNotifyEnabled(this)){
            final Dialog myDialog = new Dialog(this);
            myDialog.setContentView(R.layout.dialog_normal);
            myDialog.show();
            ((TextView)myDialog.findViewById(R.id.tv_title)).setText("提示");
            ((TextView)myDialog.findViewById(R.id.tv_content)).setText("是否打开消息通知权限");
            myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationUtil.openNotification(HomePageActivity.this);
                    myDialog.dismiss();
                }
            });

        }
    }

    private void initFragment(){
        buyListFragment = new BuyListFragment(this);
        sellFragment = new SellFragment();
        myFragment = new MyFragment();
        fragmentList.add(buyListFragment);
        fragmentList.add(sellFragment);
        fragmentList.add(myFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(this,fragmentList);
        viewPager2.setAdapter(myFragmentPagerAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping between pages is disabled; pages are switched via the bottom bar
                viewPager2.setUserInputEnabled(false);
                // Repaints the tab bar for the page that became current, however it was selected.
                setCurrentItem(position);
            }
        });
    }

    private void initTPNS() {
            XGPushConfig.enableDebug(this, true);
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Log.d("TPush", "注册成功，设备token为：" + data);
                    // On success the SDK passes the device token as data, which is sent to the
                    // server as a string.
                    saveTPNSToken(data.toString());
                }
                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
            XGPushManager.createNotificationChannel(getApplicationContext(),"default_message", "默认通知",true,true,true,null);
    }

    private void saveTPNSToken(String token){
        // Sends the token as a query parameter of a GET request with type=2; both outcomes are
        // only logged, so a failed save is not retried here.
        NetClient.getNetClient().get(Constants.URL + "push/saveTPNSToken?TPNSToken="+token+"&type=2", new MyCallBack() {
            @Override
            public void onFailure(String errorInfo) {
                Log.d("TPush", "保存失败，错误信息：" + errorInfo);
            }
            @Override
            public void onResponse(String data) {
                Log.d("TPush", "保存成功");
            }
        });
    }

    /**
     * Highlights one tab by giving it the down icon and #FFF000 text, while the other two get the
     * up icon and #EFF2F5. Example: position 1 sets icon_main_sell_dwon and #FFF000 on sell, and
     * up icons on buy and my. Positions outside 0 to 2 leave the bar unchanged.
     */
    public void setCurrentItem(int position){
        switch (position){
            case 0:
                ivBuy.setBackgroundResource(R.mipmap.icon_main_buy_dwon);
                ivSell.setBackgroundResource(R.mipmap.icon_main_sell_up);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_up);
                tvBuy.setTextColor(Color.parseColor("#FFF000"));
                tvSell.setTextColor(Color.parseColor("#EFF2F5"));
                tvMy.setTextColor(Color.parseColor("#EFF2F5"));
                break;
            case 1:
                ivBuy.setBackgroundResource(R.mipmap.icon_main_bug_up);
                ivSell.setBackgroundResource(R.mipmap.icon_main_sell_dwon);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_up);
                tvBuy.setTextColor(Color.parseColor("#EFF2F5"));
                tvSell.setTextColor(Color.parseColor("#FFF000"));
                tvMy.setTextColor(Color.parseColor("#EFF2F5"));
                break;
            case 2:
                ivBuy.setBackgroundResource(R.mipmap.icon_main_bug_up);
                ivSell.setBackgroundResource(R.mipmap.icon_main_sell_up);
                ivMy.setBackgroundResource(R.mipmap.icon_main_my_dwon);
                tvBuy.setTextColor(Color.parseColor("#EFF2F5"));
                tvSell.setTextColor(Color.parseColor("#EFF2F5"));
                tvMy.setTextColor(Color.parseColor("#FFF000"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the current page receives the result, found by indexing
        // fragmentList with the pager position.
        fragmentList.get(viewPager2.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new chrome client replaces the previous one on every resume.
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // On every progress update the page's token is cleared and then set again from the
                // values in SPUtils, so the page always holds the latest stored login data.
                webview.loadUrl("javascript:clearH5Token()");
                UserInfo userInfo = new UserInfo();
                userInfo.setExpires(SPUtils.getInt("expires"));
                userInfo.setToken(SPUtils.getString("token"));
                userInfo.setUserId(SPUtils.getString("userId"));
                Gson gson = new Gson();
                String userInfoJson = gson.toJson(userInfo);
                // The Gson JSON is wrapped in single quotes inside the JavaScript call, so
                // setH5Token receives it as one string argument.
                webview.loadUrl("javascript:setH5Token('"+userInfoJson+"')");
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The type extra picks the page by position; without it, the buy page (0) is shown.
        viewPager2.setCurrentItem(intent.getIntExtra("type",0));
    }

    /**
     * Maps tab containers to pager positions: buy 0, sell 1, my 2. Other ids, including rl_bottom,
     * which the binding also wires here, change nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy:
                viewPager2.setCurrentItem(0);
                break;
            case R.id.ll_my:
                viewPager2.setCurrentItem(2);
                break;
            case R.id.ll_sell:
                viewPager2.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press sets isExit, shows a hint and starts a Timer that clears it 2000 ms
        // later on the timer's thread; a second press within that window ends the process with
        // System.exit(0).
        if (!isExit) {
            isExit = true;
            Toast.makeText(HomePageActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            System.exit(0);
        }
    }
}
