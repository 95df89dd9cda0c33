/*
 * Shows a static contact screen titled "联系我们" with the right-hand icon hidden, and closes when the
 * back icon is tapped.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;

public class ContactActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space in the title bar.
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("联系我们");
    }

    public void onViewClicked(View view) {
        // Only the back id is handled; taps on any other view passed in are ignored.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
