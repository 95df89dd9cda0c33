/*
 * Shows the posted part from the extras it is started with (image, name, description, type, model
 * and price). It closes on either the back arrow or the finish button.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;

/**
 * 发布成功: shows the part just posted (SellFragment and DraftsDetailsActivity send goodsId,
 * goodsName, description, imgUrl, type, model and price).
 */
public class ReleaseSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_success);
        ((TextView) findViewById(R.id.tv_title)).setText("发布成功");
        // Values are read straight from the intent; a text extra that was not sent leaves its view
        // empty.
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into((ImageView) findViewById(R.id.iv_image));
        ((TextView) findViewById(R.id.tv_goodsName)).setText(getIntent().getStringExtra("goodsName"));
        ((TextView) findViewById(R.id.tv_description)).setText(getIntent().getStringExtra("description"));
        ((TextView) findViewById(R.id.tv_type)).setText(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.tv_model)).setText(getIntent().getStringExtra("model"));
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("price"));
        // One listener serves both controls, so back and finish behave the same and set no result.
        View.OnClickListener finish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(finish);
        findViewById(R.id.tv_finish).setOnClickListener(finish);
    }
}
