/*
 * Shows one chat conversation in the IM UIKit's ChatLayout and adds a report action and a
 * group-member picker on top. onCreateView only inflates; the chat is built by initView on the
 * first resume from the "chatInfo" argument, and initView also sends a goods card when one is
 * present. The title bar's right action opens a report dialog filled by initDialogRecycler, and
 * picking a group member round-trips through startActivityForResult and onActivityResult under
 * request code 1. onPause stops audio playback, and onDestroy leaves the chat when it was set up.
 */
package com.oblatec.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GoodsDetailsBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.TuningApp;

import com.ui.widget.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends BaseFragment {

    public static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * Read from the "chatInfo" argument; it feeds the title, avatars, goods card, the group id for
     * the member picker and the @ info list.
     */
    public ChatInfo mChatInfo;
    public View mBaseView;
    /**
     * Non-null only once initView has run, so onResume and onDestroy both treat it as the set-up
     * flag.
     */
    public ChatLayout mChatLayout;
    public TitleBarLayout mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because initView looks up chat_layout in it later, on resume, not here.
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        return mBaseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is set up on the first resume only; a later resume (back from the member picker
        // or from the background) keeps it, so the goods card is sent once.
        if (mChatLayout != null) {
            return;
        }
        // getArguments() must not be null. Without a chatInfo, the view is never set up and
        // mChatLayout stays null.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the member-picker listener;
        // only result code 3 is acted on, and then data must carry the picked user's id and name
        // card, which go to the input layout's updateInputText. mChatLayout is set by then, since
        // the picker is opened only from inside initView's listeners.
        if (requestCode == 1) {
            if (resultCode == 3) {
                String userId = data.getStringExtra("user_id_select");
                String userName = data.getStringExtra("user_namecard_select");
                mChatLayout.getInputLayout().updateInputText(userName, userId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any audio still playing through the shared AudioPlayer when the fragment leaves
        // the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChatLayout is null when no chatInfo was given, so exitChat runs only for a chat that
        // was set up.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    private void initView() {

        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();

        mChatLayout.setChatInfo(mChatInfo);

        // A goods card is sent only when goods details exist and have an image; the whole bean is
        // serialized by Gson into one JSON string and sent as a single custom message.
        GoodsDetailsBean goodsDetailsBean = mChatInfo.getGoodsDetailsBean();
        if (goodsDetailsBean != null && goodsDetailsBean.getImage() != null) {
            Gson gson = new Gson();
            MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(goodsDetailsBean));
            mChatLayout.sendMessage(info, true);
        }

        // The title bar shows the chat name in the middle, a text-only right action reading 举报
        // (report) with its icon hidden, and a back icon with the text 返回 on the left, on a white
        // background.
        TitleBarLayout titleBar = mChatLayout.getTitleBar();
        titleBar.setTitle(mChatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.getRightGroup().setVisibility(View.VISIBLE);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setTitle("举报", ITitleBarLayout.POSITION.RIGHT);

        titleBar.setLeftIcon(R.mipmap.icon_back);
        titleBar.setTitle("返回", ITitleBarLayout.POSITION.LEFT);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));

        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.round_im_yellow));
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.round_im_grey));
        messageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        messageLayout.setLeftAvatar(mChatInfo.getLeftAvatar());
        messageLayout.setRightAvatar(mChatInfo.getRightAvatar());

        // mTitleBar is the same title bar as titleBar above; the left click finishes the whole
        // host activity.
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().finish();
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // findViewById runs after show(), once the dialog is on screen, and the title and
                // list views it returns are then filled in.
                ListDialog myDialog = new ListDialog(getActivity());
                myDialog.show();
                TextView tvTitle = myDialog.findViewById(R.id.tv_title);
                tvTitle.setText("请选择");
                RecyclerView recyclerView = myDialog.findViewById(R.id.recyclerviewDialog);
                initDialogRecycler(recyclerView, myDialog);
            }
        });

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo info) {
                // The pop-up menu is given the clicked position minus one, e.g. a long press
                // reported at position 5 opens the menu for position 4.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, info, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {
            }
        });

        // Asking for a group member opens StartGroupMemberSelectActivity with a GroupInfo that
        // carries only the chat's id and name, under the request code 1 that onActivityResult
        // checks; handleStartGroupLiveActivity just returns true.
        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(TuningApp.instance(), StartGroupMemberSelectActivity.class);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(mChatInfo.getId());
                groupInfo.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", groupInfo);
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }
        });
    }

    /**
     * Fills the report dialog with a vertical list of four fixed reasons and a close icon that
     * dismisses it.
     */
    private void initDialogRecycler(RecyclerView recyclerView, ListDialog myDialog) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The reasons are display text; tapping any row shows the same 举报成功 toast and dismisses
        // the dialog, and the tapped position is not used.
        List<String> list = new ArrayList<>();
        list.add("内容不实");
        list.add("广告软文");
        list.add("低俗色情");
        list.add("违法信息");


        ImageView iv_close = myDialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener((v) -> {
            myDialog.dismiss();
        });

        CommonAdapter adapter = new CommonAdapter<String>(getActivity(), R.layout.item_report_dialog, list);
        adapter.setItemDataListener(new CommonAdapter.ItemDataListener<String>() {
            @Override
            public void setItemData(CommonViewHolder holder, String s) {

                TextView tv_title = holder.getView(R.id.tv_title);
                tv_title.setText(s);
            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                @Override
                public void setOnItemLongClickListener(View itemView, int position) {

                }

                @Override
                public void setOnItemClickListener(View itemView, int position) {
                    ToastUtil.toastLongMessage("举报成功");
                    myDialog.dismiss();
                }
            }
        );

        // setHasStableIds must be called before the RecyclerView observes the adapter, or it
        // throws, so it comes before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    private void updateAtInfoLayout() {

        // mChatInfo must be set before this runs; the result of getAtInfoType picks the banner
        // text, and any value other than 1, 2 or 3 hides it.
        int atInfoType = getAtInfoType(mChatInfo.getAtInfoList());
        switch (atInfoType) {
            case 1:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText("[有人@我]");
                break;
            case 2:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText("[@所有人]");
                break;
            case 3:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText("[有人@我][@所有人]");
                break;
            default:
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
        }
    }

    // 返回值：1 有人@我，2 @所有人，3 两者都有，0 无
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {

        // A null or empty list returns 0 before the loop.
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        boolean atMeFlag = false;
        boolean atAllFlag = false;
        // One pass can set both flags: types [1, 2, 1] give 3, [2] gives 2, and any type other
        // than 1 or 2 is ignored, so [0] gives 0.
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            if (atInfo.getAtType() == 1) {
                atMeFlag = true;
            } else if (atInfo.getAtType() == 2) {
                atAllFlag = true;
            }
        }
        // The combined case has to be tested first; after it, at most one flag is true, so the
        // order of the last two branches does not matter.
        if (atAllFlag && atMeFlag) {
            return 3;
        } else if (atAllFlag) {
            return 2;
        } else if (atMeFlag) {
            return 1;
        } else {
            return 0;
        }
    }
}
