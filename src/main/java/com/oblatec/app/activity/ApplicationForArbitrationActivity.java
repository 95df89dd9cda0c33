/*
 * Builds an arbitration request for an order from a description and one to six photos. Photos sit
 * in a 4-column grid backed by selectedPhotoList, which ends with an empty-path "add" tile
 * whenever fewer than six photos are chosen. The user can reorder photos by long-press drag
 * through helper. On confirm, upload() compresses each photo with Luban and uploads it, collecting
 * one ImageBean per result. When the bean count reaches the photo count, arbitration() posts all
 * the returned ids with the order data, then closes with result 200.
 */
package com.oblatec.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.ButterKnife;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.bean.ImageBean;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.net.UpLoadCallBack;
import com.oblatec.app.request.ArbitrationRequest;
import com.oblatec.app.response.UploadResponse;
import com.oblatec.app.utils.GlideEngine;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplicationForArbitrationActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivRight;
    public RelativeLayout rlTitle;
    public TextView tvOrderSalesId;
    public TextView tvContactTel;
    public EditText etDescription;
    public TextView tvNum;
    public RecyclerView dragRV;
    public RelativeLayout rlSure;
    public String orderSalesId;
    public String contactTel;
    /**
     * Read with a default of 0; this is the value arbitration() sends as the sales id.
     */
    public int orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for_arbitration);
        ButterKnife.bind(this);

        orderId = getIntent().getIntExtra("orderId", 0);
        orderSalesId = getIntent().getStringExtra("orderSalesId");
        tvOrderSalesId.setText(orderSalesId);
        contactTel = getIntent().getStringExtra("contactTel");
        tvContactTel.setText(contactTel);

        tvTitle.setText("申请仲裁");
        ivRight.setVisibility(View.GONE);

        // The placeholder tile has null fields, so its path is null; the adapter, drag callback
        // and upload all treat an empty path as "the add tile".
        Photo addImageItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
        selectedPhotoList.add(addImageItem);
        dragRV.setLayoutManager(new GridLayoutManager(this, 4));
        ap = new Ap(this, selectedPhotoList);
        dragRV.setAdapter(ap);

        // Enables long-press drag reordering of the grid through the callback defined in helper.
        helper.attachToRecyclerView(dragRV);

        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count, e.g. 12 characters gives "12字".
                tvNum.setText(s.length() + "字");
            }
        });
    }

    /**
     * Backs the adapter and holds at most six photos plus, when there are fewer than six, one
     * trailing add tile.
     */
    public ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    public Ap ap;
    /**
     * Filled by concurrent upload callbacks; its size is compared with the number of real photos
     * to decide when to submit.
     */
    public List<ImageBean> imageBeans = new ArrayList<>();

    private void upload() {
        // Works on a copy so the add tile can be dropped without changing the grid; e.g. three
        // photos plus the tile give four entries and a target count of 3.
        final ArrayList<Photo> newPhotos = new ArrayList<>();
        newPhotos.addAll(selectedPhotoList);

        if (TextUtils.isEmpty(newPhotos.get(newPhotos.size() - 1).path)) {
            newPhotos.remove(newPhotos.size() - 1);
        }

        if (TextUtils.isEmpty(etDescription.getText().toString())) {
            showToast("请输入问题反馈");
        } else if (newPhotos.size() == 0) {
            showToast("请添加图片");
        } else {
            // Reset so a retry after a failure counts up from zero rather than from the previous
            // attempt's beans.
            imageBeans.clear();

            showProgressDialog(R.string.loading);
            // Ends upload() at the first entry with an empty path. That is the trailing tile, so only
            // real photos are processed.
            for (int i = 0; i < selectedPhotoList.size(); i++) {
                if (TextUtils.isEmpty(selectedPhotoList.get(i).path)) {
                    return;
                }

                final int finalI = i;
                // Each photo gets its own builder and listener, and launch() runs asynchronously,
                // so the loop starts every compression and does not wait for any of them.
                Luban.Builder builder = Luban.with(this);
                builder.load(new File(selectedPhotoList.get(finalI).path));
                // Luban leaves files smaller than this threshold, in KB, uncompressed.
                builder.ignoreBy(100);
                builder.setFocusAlpha(false);
                builder.setTargetDir(Constants.getPath());
                // The predicate excludes empty paths and GIFs from compression, so those files are
                // passed on as they are.
                builder.filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                });
                builder.setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("dev", "压缩成功");

                        // finalI travels through the upload and comes back as num, tying the
                        // response to the photo that produced it.
                        NetClient.getNetClient().upload(
                                Constants.UPLOAD_URL,
                                file.getPath(),
                                finalI,
                                new UpLoadCallBack() {
                                    @Override
                                    public void onUpLoad(String json, int num) {
                                        Log.e("dev", "上传成功");
                                        //解析json数据
                                        final UploadResponse uploadResponse = new Gson().fromJson(json, UploadResponse.class);
                                        ImageBean imageBean = new ImageBean();
                                        imageBean.setId(uploadResponse.getData().getId());
                                        // The dimensions come from the uncompressed photo at index
                                        // num, not from the compressed file.
                                        imageBean.setHigh(selectedPhotoList.get(num).height);
                                        imageBean.setWide(selectedPhotoList.get(num).width);
                                        imageBean.setNum(num);

                                        // Beans arrive in completion order, not photo order;
                                        // setNum keeps the original index. Uploads answer on
                                        // several threads, so adding and counting are one step.
                                        synchronized (imageBeans) {
                                            imageBeans.add(imageBean);

                                            // The request is sent only when every photo has produced a
                                            // bean. A failed upload, or a compression error, keeps the
                                            // count short, so arbitration never runs; both close the
                                            // dialog and show a message.
                                            if (imageBeans.size() == newPhotos.size()) {
                                                arbitration();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        closeProgressDialog();
                                        showToast(error);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This only reports the error; the other photos in the batch keep
                        // uploading, but the count can no longer reach the target.
                        closeProgressDialog();
                        showToast("图片压缩失败");
                    }
                });
                builder.launch();
            }
        }
    }

    private void arbitration() {
        // Opens the dialog again for the submit request; it closes in either callback.
        showProgressDialog(R.string.loading);

        ArbitrationRequest arbitrationRequest = new ArbitrationRequest();
        // The numeric orderId is what gets sent; the orderSalesId extra is only displayed.
        arbitrationRequest.setOrderSalesId(orderId + "");
        arbitrationRequest.setContactTel(contactTel);
        arbitrationRequest.setDescription(etDescription.getText().toString());

        // Joins the ids with commas and no trailing comma, e.g. ids 5, 8, 3 give "5,8,3", in the
        // order the uploads finished.
        StringBuilder ossId = new StringBuilder();
        for (int i = 0; i < imageBeans.size(); i++) {
            ossId.append(imageBeans.get(i).getId());
            if (i != imageBeans.size() - 1) {
                ossId.append(",");
            }
        }
        arbitrationRequest.setOssId(ossId.toString());

        NetClient.getNetClient().post(Constants.URL + "return/arbitration", arbitrationRequest, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                showToast("申请仲裁成功");
                // Result code 200 and finish() tell the caller that arbitration was submitted.
                setResult(200);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code passed to the album picker when the add tile is tapped.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            selectedPhotoList.clear();
            // The picker returns the full selection, so the list is replaced rather than appended
            // to.
            selectedPhotoList.addAll(data.<Photo>getParcelableArrayListExtra("keyOfEasyPhotosResult"));

            // The add tile is appended only while there is room; with six photos the grid shows no
            // add tile.
            if (selectedPhotoList.size() < 6) {
                Photo addImageItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
                selectedPhotoList.add(addImageItem);
            }

            ap.notifyDataSetChanged();
        }
    }

    /**
     * Declared generic, but it is always built over selectedPhotoList. getItemCount reads
     * stringList while binding reads selectedPhotoList directly, and both refer to the same list.
     */
    public class Ap<T> extends RecyclerView.Adapter<Ap<T>.Vh> {
        public Context context;
        public List<T> stringList;

        public Ap(Context context, List<T> stringList) {
            this.context = context;
            this.stringList = stringList;
        }

        public void add(T item) {
            int position = stringList.size();
            stringList.add(item);
            notifyItemInserted(position);

        }

        public void add(int position, T item) {
            stringList.add(position, item);
            notifyItemInserted(position);

        }

        public void remove(int position) {
            stringList.remove(position);
            notifyItemRemoved(position);
            // Rebinding from the removed position to the end refreshes the positions that later
            // items captured in their listeners.
            notifyItemRangeChanged(position, stringList.size());
        }

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Vh(LayoutInflater.from(context).inflate(R.layout.item_girdview_pic, null));
        }

        @Override
        public void onBindViewHolder(final Vh holder, final int position) {
            // An empty path draws the add icon and hides the delete button.
            if (TextUtils.isEmpty(selectedPhotoList.get(position).path)) {
                Glide.with(context)
                        .load(R.mipmap.icon_pic_add)
                        .into(holder.iv_pic);
                holder.iv_delete.setVisibility(View.GONE);
            } else {
                Glide.with(context)
                        .load(selectedPhotoList.get(position).path)
                        .into(holder.iv_pic);
                holder.iv_delete.setVisibility(View.VISIBLE);
            }

            // The listener captures the bind-time position, so it is only valid until the list is
            // reordered or changed and rebound.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPhotoList.remove(position);
                    // Re-adds the add tile if the list now ends with a real photo, e.g. deleting
                    // one of six photos leaves five photos plus the tile.
                    if (!TextUtils.isEmpty(selectedPhotoList.get(selectedPhotoList.size() - 1).path)) {
                        Photo addImageItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
                        selectedPhotoList.add(addImageItem);
                    }
                    // A full refresh rebinds every tile so each listener captures its new
                    // position.
                    Ap.this.notifyDataSetChanged();
                }
            });
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the trailing tile opens the picker; its path is null because it is built
                    // with null fields.
                    if (position == ap.getItemCount() - 1 && selectedPhotoList.get(position).path == null) {
                        AlbumBuilder selector = EasyPhotos.createAlbum(ApplicationForArbitrationActivity.this, true, GlideEngine.getInstance());
                        selector.setFileProviderAuthority("com.oblatec.app.fileprovider");
                        // Caps the selection at six, the same limit the add tile rule uses.
                        selector.setCount(6);
                        // Preloads the picker with the current list so the earlier choices are
                        // kept.
                        selector.setSelectedPhotos(selectedPhotoList);
                        selector.start(101);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }

        public class Vh extends RecyclerView.ViewHolder {
            public RelativeLayout rl_root;
            public ImageView iv_pic;
            public ImageView iv_delete;

            public Vh(View itemView) {
                super(itemView);

                rl_root = itemView.findViewById(R.id.rl_root);
                iv_pic = itemView.findViewById(R.id.iv_pic);
                iv_delete = itemView.findViewById(R.id.iv_delete);
            }
        }
    }

    /**
     * Handles drag reordering only; swipe is disabled, and the add tile can be neither dragged nor
     * dropped onto.
     */
    public ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        /*判断是否是长按拖拽 如果是长按拖拽 这个方法需要返回true*/
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        /*这个方法告诉RecyclerView 当前滑动方向:上下左右*/
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //拖拽最后一项时不移动
            if (TextUtils.isEmpty(selectedPhotoList.get(viewHolder.getAdapterPosition()).path)) {
                // The add tile gets no movement flags, so a long press on it never starts a drag.
                return makeMovementFlags(0, 0);
            } else {
                int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    // The grid is laid out in rows and columns, so tiles can move in all four
                    // directions.
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT; //网格布局为4个方向
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; //上下两个方向
                } else {
                    dragFlags = 0;
                }
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        /*这个方法拖拽开始，NO_SELECTION(0) -> ACTION_STATE_DRAG(2)*/
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            //开始拖拽的时候改变item的状态
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                // 震动
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(70);//震动70ms
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // After resetting the background, the full refresh in clearView rebinds every tile so
            // the position captured by each click listener matches the reordered list.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            //这样当拖拽结束时，才能刷新UI布局
            ap.notifyDataSetChanged();
        }

        /*不支持侧滑*/
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition(); //得到拖动 ViewHolder 的position
            int toPosition = target.getAdapterPosition(); //得到目标 ViewHolder 的position
            //拖拽最后一项时不移动
            if (toPosition == selectedPhotoList.size() - 1 && TextUtils.isEmpty(selectedPhotoList.get(toPosition).path)) {
                // Dropping onto the trailing add tile leaves the list unchanged, so the tile stays
                // last.
                return true;
            }
            // Adjacent swaps shift the dragged item one step at a time; e.g. moving from 0 to 2
            // swaps (0,1) then (1,2), and the two items in between move left by one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(selectedPhotoList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(selectedPhotoList, i, i - 1);
                }
            }
            //同样使用 notifyItemMoved 更新UI
            ap.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    });

    /**
     * The confirm button starts the whole flow in upload(); arbitration() is reached only from the
     * upload callbacks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_sure:
                upload();
                break;
        }
    }
}
