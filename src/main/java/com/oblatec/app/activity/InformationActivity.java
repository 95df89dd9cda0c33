/*
 * Shows two web pages, system messages and offers, in a ViewPager with two text tabs above it. Tab
 * taps, the swipe listener and the start page all meet in setCurrentTab, which keeps the tab
 * colours in step with the pager's page.
 */
package com.oblatec.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.oblatec.app.R;
import com.oblatec.app.adapter.InfomationPagerAdapter;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.fragment.FullWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages: the system messages (type 1) and offers (type 2) pages, opened on the "type" extra.
 */
public class InformationActivity extends BaseActivity {
    public static final String SYSTEM_URL = "https://h5.app.example/#/systemInformation";
    public static final String DISCOUNT_URL = "https://h5.app.example/#/discountInformation";

    public ViewPager viewPager;
    public TextView tvSystem;
    public TextView tvDiscount;
    /**
     * Page order matters: index 0 is the system page and index 1 the offers page. The tab
     * listeners, the "type" mapping and setCurrentTab all assume these indexes.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        viewPager = findViewById(R.id.view_pager);
        tvSystem = findViewById(R.id.tv_system);
        tvDiscount = findViewById(R.id.tv_discount);
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragmentList.add(new FullWebFragment(this, SYSTEM_URL));
        fragmentList.add(new FullWebFragment(this, DISCOUNT_URL));
        viewPager.setAdapter(new InfomationPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Swipes and the tab taps below both end here, because setCurrentItem fires onPageSelected
        // when the page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        tvSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        // Only type 2 selects the offers page; 1, a missing extra or any other number gives page
        // 0, e.g. type 3 opens system messages.
        int position = getIntent().getIntExtra("type", 1) == 2 ? 1 : 0;
        viewPager.setCurrentItem(position);
        // Called directly because selecting the page the pager already shows, as with page 0 at
        // start, fires no onPageSelected.
        setCurrentTab(position);
    }

    /**
     * The selected tab's text is #333333 and the other's #999999; any position other than 0 or 1
     * greys both.
     */
    public void setCurrentTab(int position) {
        tvSystem.setTextColor(Color.parseColor(position == 0 ? "#333333" : "#999999"));
        tvDiscount.setTextColor(Color.parseColor(position == 1 ? "#333333" : "#999999"));
    }
}
