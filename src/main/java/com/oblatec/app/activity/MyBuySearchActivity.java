/*
 * Collects a search term and returns it to the activity that started this screen. Pressing the
 * keyboard's search action sets result code 200 with the typed text under "queryCondition" and
 * closes the screen. The back icon closes it without setting a result. Views are bound before the
 * title and right icon are set.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;

public class MyBuySearchActivity extends BaseActivity {

    public EditText etSearch;
    public TextView tvTitle;
    public ImageView ivRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_search);
        ButterKnife.bind(this);

        tvTitle.setText("搜索");
        ivRight.setVisibility(View.GONE);


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is sent as typed, so an empty field still returns an empty string.
                    setResult(200, new Intent().putExtra("queryCondition", etSearch.getText().toString()));
                    MyBuySearchActivity.this.finish();
                    return true;
                }
                // Other editor actions are not consumed and get their default handling.
                return false;
            }
        });
    }

    public void onViewClicked() {
        finish();
    }

}
