package com.oblatec.app.activity;

import android.os.Bundle;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.fragment.ChatFragment;

/**
 * The chat with the other party: hosts ChatFragment with the "chatInfo" it is started with.
 */
public class ChatActivity extends BaseActivity {
    public ChatFragment chatFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, chatFragment).commitAllowingStateLoss();
    }
}
