/*
 * Shows the list it is given without copying it, so messages added to that list appear after
 * refresh, which also scrolls to the last row. Each bind rebuilds the row's views and picks the
 * side by comparing the sender with the login user. Setting a bubble or avatar redraws every row.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.GoodsDetailsBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit): the chat's message list, rows built in code. The
 * other party's messages are on the left, the user's on the right, each with its side's avatar
 * and bubble; a goods card (custom message) shows the goods' first image, name and price. As in
 * TUIKit, adapter position 0 is a header, so message i is at position i + 1.
 */
public class MessageLayout extends RecyclerView {
    private List<MessageInfo> mMessages = new ArrayList<>();
    private Drawable mLeftBubble;
    private Drawable mRightBubble;
    private String mLeftAvatar;
    private String mRightAvatar;
    private OnItemClickListener mOnItemClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    /** Shows this list of messages (the conversation's own list, which sending adds to). */
    public void setMessages(List<MessageInfo> messages) {
        mMessages = messages;
        refresh();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
        scrollToPosition(mMessages.size());
    }

    public void setLeftBubble(Drawable bubble) {
        mLeftBubble = bubble;
        refresh();
    }

    public void setRightBubble(Drawable bubble) {
        mRightBubble = bubble;
        refresh();
    }

    public void setLeftAvatar(String url) {
        mLeftAvatar = url;
        refresh();
    }

    public void setRightAvatar(String url) {
        mRightAvatar = url;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The long-press menu of message {@code index}: copy (text messages) and delete. */
    public void showItemPopMenu(final int index, final MessageInfo info, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", info.getExtra()));
                } else {
                    // index is a list index, not an adapter position: a listener given position 3
                    // by a long press must pass 2. The list is the conversation's shared one, so
                    // this removes the message for every chat of it, though only this screen is
                    // refreshed.
                    mMessages.remove(index);
                    refresh();
                }
                return true;
            }
        });
        menu.show();
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each bubble gets its own mutated copy, so state changes on one row's background don't reach
     * the others; a drawable without constant state is shared as it is.
     */
    private static Drawable copy(Drawable drawable) {
        return drawable == null || drawable.getConstantState() == null ? drawable
                : drawable.getConstantState().newDrawable().mutate();
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private class MessageAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mMessages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (viewType == 1) {
                row.setPadding(dp(10), dp(6), dp(10), dp(6));
            }
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            final MessageInfo info = mMessages.get(position - 1);
            boolean self = info.getFromUser() != null && info.getFromUser().equals(V2TIMManager.getInstance().getLoginUser());
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            row.setGravity(self ? Gravity.END : Gravity.START);
            Context context = row.getContext();

            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(self ? mRightAvatar : mLeftAvatar).into(avatar);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                    }
                }
            });

            View bubble;
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                GoodsDetailsBean goods = new Gson().fromJson(info.getExtra(), GoodsDetailsBean.class);
                LinearLayout card = new LinearLayout(context);
                card.setOrientation(LinearLayout.VERTICAL);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(goods.getImage().split(",")[0]).into(image);
                TextView name = new TextView(context);
                name.setText(goods.getGoodsName());
                name.setTextColor(0xff231815);
                TextView price = new TextView(context);
                price.setText("¥" + goods.getPrice());
                price.setTextColor(0xffe83828);
                card.addView(image, new LinearLayout.LayoutParams(dp(120), dp(90)));
                card.addView(name);
                card.addView(price);
                bubble = card;
            } else {
                TextView text = new TextView(context);
                text.setText(info.getExtra());
                text.setTextColor(0xff231815);
                bubble = text;
            }
            bubble.setBackground(copy(self ? mRightBubble : mLeftBubble));
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                    }
                    return true;
                }
            });

            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bubbleParams.setMargins(dp(8), 0, dp(8), 0);
            if (self) {
                row.addView(bubble, bubbleParams);
                row.addView(avatar, avatarParams);
            } else {
                row.addView(avatar, avatarParams);
                row.addView(bubble, bubbleParams);
            }
        }
    }
}
