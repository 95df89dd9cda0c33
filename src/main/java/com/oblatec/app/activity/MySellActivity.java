/*
 * Seller screen with four tabs (sold, on sale, to be reviewed, off the shelf), each backed by a
 * list fragment in a ViewPager2. onCreate binds the views and builds the pager, and each onResume
 * refetches the four counts and shows a badge only for non-zero ones. Tab taps and page swipes
 * both end in setCurrentItem, which restyles the headers. The page index is therefore the shared
 * key across onViewClicked, initFragment and setCurrentItem.
 */
package com.oblatec.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.adapter.MyFragmentPagerAdapter;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.fragment.MySellListFragment;
import com.oblatec.app.fragment.MySoldListFragment;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.response.SellerGoodsCountResponse;

import java.util.ArrayList;
import java.util.List;

public class MySellActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public TextView tvSold;
    public TextView tvSoldCount;
    public ImageView ivSold;
    public TextView tvOnSale;
    public TextView tvOnSaleCount;
    public ImageView ivOnSale;
    public TextView tvTobeReviewed;
    public TextView tvTobeReviewedCount;
    public ImageView ivTobeReviewed;
    public TextView tvOffTheShelf;
    public TextView tvOffTheShelfCount;
    public ImageView ivOffTheShelf;
    public ViewPager2 viewPager2;

    public MySoldListFragment soldFragment;
    public MySellListFragment onSaleFragment;
    public MySellListFragment tobeReviewedFragment;
    public MySellListFragment offTheShelfFragment;

    public MyFragmentPagerAdapter myFragmentPagerAdapter;
    public List<Fragment> fragmentList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sell);
        // Must run before any view field is used, since the generated binding fills every field
        // below.
        ButterKnife.bind(this);
        tvTitle.setText("我卖的");
        ivRight.setVisibility(View.GONE);
        // initFragment uses viewPager2, so it has to follow the bind call.
        initFragment();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so the badges are re-read each time the screen
        // comes back to the front.
        NetClient.getNetClient().get(Constants.URL + "sellergoods/getSellerGoodsCount", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                SellerGoodsCountResponse sellerGoodsCountResponse = new Gson().fromJson(response, SellerGoodsCountResponse.class);
                // Parsing happens on whatever thread delivers the callback; the view updates are
                // posted to the main thread because views may only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty-string prefix turns the int into text; passing an int straight
                        // to setText would be read as a string resource id. A count of 3 shows
                        // "3", while a count of 0 hides the badge.
                        tvSoldCount.setText("" + sellerGoodsCountResponse.data.soldCount);
                        tvSoldCount.setVisibility(sellerGoodsCountResponse.data.soldCount > 0 ? View.VISIBLE : View.GONE);
                        tvOnSaleCount.setText("" + sellerGoodsCountResponse.data.onSaleCount);
                        tvOnSaleCount.setVisibility(sellerGoodsCountResponse.data.onSaleCount > 0 ? View.VISIBLE : View.GONE);
                        tvTobeReviewedCount.setText("" + sellerGoodsCountResponse.data.reviewCount);
                        tvTobeReviewedCount.setVisibility(sellerGoodsCountResponse.data.reviewCount > 0 ? View.VISIBLE : View.GONE);
                        tvOffTheShelfCount.setText("" + sellerGoodsCountResponse.data.offShelfCount);
                        tvOffTheShelfCount.setVisibility(sellerGoodsCountResponse.data.offShelfCount > 0 ? View.VISIBLE : View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Tab rows only move the pager; the header styling follows through the page-change callback
     * registered in initFragment.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sold:
                viewPager2.setCurrentItem(0);
                break;
            case R.id.ll_onSale:
                viewPager2.setCurrentItem(1);
                break;
            case R.id.ll_tobe_reviewed:
                viewPager2.setCurrentItem(2);
                break;
            case R.id.ll_offTheShelf:
                viewPager2.setCurrentItem(3);
                break;

        }
    }

    private void initFragment() {
        // List order fixes the page indices: 0 sold, 1 on sale, 2 to be reviewed, 3 off the shelf.
        // These must match the ids in onViewClicked and the cases in setCurrentItem. Each fragment
        // also receives its own integer code.
        soldFragment = new MySoldListFragment(this,2);
        onSaleFragment = new MySellListFragment(this, 1);
        tobeReviewedFragment = new MySellListFragment(this,5);
        offTheShelfFragment = new MySellListFragment(this, 4);
        fragmentList.add(soldFragment);
        fragmentList.add(onSaleFragment);
        fragmentList.add(tobeReviewedFragment);
        fragmentList.add(offTheShelfFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(this, fragmentList);
        viewPager2.setAdapter(myFragmentPagerAdapter);
        // Fires for both swipes and programmatic page changes, keeping the header highlight in
        // step with whichever page is shown.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentItem(position);
            }
        });

    }

    /**
     * Resets all four headers first, then highlights one. An index outside 0 to 3 leaves all of
     * them dimmed.
     */
    public void setCurrentItem(int item) {
        all();
        switch (item) {
            case 0:
                ivSold.setVisibility(View.VISIBLE);
                tvSold.setTextColor(Color.parseColor("#231815"));
                break;
            case 1:
                ivOnSale.setVisibility(View.VISIBLE);
                tvOnSale.setTextColor(Color.parseColor("#231815"));
                break;
            case 2:
                ivTobeReviewed.setVisibility(View.VISIBLE);
                tvTobeReviewed.setTextColor(Color.parseColor("#231815"));
                break;
            case 3:
                ivOffTheShelf.setVisibility(View.VISIBLE);
                tvOffTheShelf.setTextColor(Color.parseColor("#231815"));
                break;
        }
    }

    /**
     * Hides every underline image and applies the dimmed color to every label, so exactly one tab
     * can then be re-highlighted.
     */
    private void all() {
        ivSold.setVisibility(View.GONE);
        ivOnSale.setVisibility(View.GONE);
        ivTobeReviewed.setVisibility(View.GONE);
        ivOffTheShelf.setVisibility(View.GONE);
        tvSold.setTextColor(Color.parseColor("#B3BEC9"));
        tvOnSale.setTextColor(Color.parseColor("#B3BEC9"));
        tvTobeReviewed.setTextColor(Color.parseColor("#B3BEC9"));
        tvOffTheShelf.setTextColor(Color.parseColor("#B3BEC9"));
    }

}
