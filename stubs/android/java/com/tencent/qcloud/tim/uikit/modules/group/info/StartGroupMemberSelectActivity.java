package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit): the screen that picks a group member to @. The
 * stand-in IM keeps no member lists, so the members are the other senders seen in the group's
 * chat; a tap answers result code 3 with "user_id_select" and "user_namecard_select".
 */
public class StartGroupMemberSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        setTitle(groupInfo.getChatName());
        final List<String> ids = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (MessageInfo info : ChatLayout.getMessages(groupInfo)) {
            if (!ids.contains(info.getFromUser()) && !info.getFromUser().equals(V2TIMManager.getInstance().getLoginUser())) {
                ids.add(info.getFromUser());
                names.add(info.getNickName() != null ? info.getNickName() : info.getFromUser());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("user_id_select", ids.get(position));
                result.putExtra("user_namecard_select", names.get(position));
                setResult(3, result);
                finish();
            }
        });
        setContentView(list);
    }
}
