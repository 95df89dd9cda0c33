/*
 * Lets a seller describe a vehicle part and then either publish it or save it as a draft. A single
 * list dialog, steered by dialogType, walks the user through brand, model and variant, then part
 * category and subcategory. Each pick fetches the next list from the server and opens the dialog
 * again. The subcategory and variant together load an attribute template, shown in a two-column
 * grid and edited through a wheel picker or text and number dialogs. Photos and one optional video
 * live in selectedPhotoList, which backs a draggable four-column grid ending in an empty add
 * placeholder while room is left. Publishing runs checkRealName when needed, then
 * fittingNumberListCheck, upload, checkVideo and finally issueGoods or deaftGoods, both of which
 * end in resetInfo.
 */
package com.oblatec.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.support.thread.util.UiThreadUtils;
import com.oblatec.app.R;
import com.oblatec.app.activity.FaceVerifyDemoActivity;
import com.oblatec.app.activity.ReleaseSuccessActivity;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseFragment;
import com.oblatec.app.base.Constants;
import com.oblatec.app.bean.FittingAttributeListBean;
import com.oblatec.app.bean.ImageBean;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.net.UpLoadCallBack;
import com.oblatec.app.request.FaceVerifyRequest;
import com.oblatec.app.request.FittingNumberListRequest;
import com.oblatec.app.request.IssueGoodsRequest;
import com.oblatec.app.response.BaseDataResponse;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.FittingNumberListResponse;
import com.oblatec.app.response.RealnameCheckResponse;
import com.oblatec.app.response.TemplateAttributeResponse;
import com.oblatec.app.response.UploadResponse;
import com.oblatec.app.response.VehicleFittingResponse;
import com.oblatec.app.response.VhicleFirstResponse;
import com.oblatec.app.utils.CashierInputFilter;
import com.oblatec.app.utils.GlideEngine;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.utils.VideoUtil;
import com.ui.widget.dialog.ListDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("SetTextI18n")
public class SellFragment extends BaseFragment {

    @BindView(R.id.et_goods_name)
    public EditText etGoodsName;
    @BindView(R.id.et_description)
    public EditText etDescription;
    @BindView(R.id.tv_first)
    public TextView tvFirst;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.tv_third)
    public TextView tvThird;
    @BindView(R.id.tv_fore)
    public TextView tvFore;
    /**
     * Choice lists for the list dialog, one per dialogType: firstList to sevenList hold brands,
     * models, variants, part categories, subcategories, processes and part numbers for types 1 to
     * 7. commonList is the dialog adapter's own data. showDialog refills it, in order, from the
     * list that matches dialogType, so a clicked row's position also indexes the source list.
     */
    public ArrayList<VhicleFirstResponse.DataBean> firstList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> secondList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> thirdList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> fourthList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> fiveList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> sixList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> sevenList = new ArrayList<>();
    public ArrayList<VhicleFirstResponse.DataBean> commonList = new ArrayList<>();
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Price field; onViewCreated puts CashierInputFilter on it, and upload rewrites its text in
     * Double form before a release.
     */
    @BindView(R.id.et_price)
    public EditText etPrice;
    /**
     * Process row; its visibility decides whether upload demands a process and whether
     * getGoodsRequest sends one.
     */
    @BindView(R.id.ll_materialQuality)
    public LinearLayout ll_materialQuality;
    /**
     * sellAdapter renders dataBeanList in the attribute grid; dialogAdapter is replaced each time
     * a list dialog opens and always works on commonList.
     */
    public CommonAdapter sellAdapter;
    public CommonAdapter dialogAdapter;
    /**
     * Names and ids of the current picks. An id of -1 or an empty string means nothing is chosen
     * yet. thirdId and fiveId are kept as text, the form they take in URLs and requests, and are
     * tested with TextUtils.isEmpty, while the int ids are compared with -1.
     */
    public String firstName = "";
    public String secondName = "";
    public String thirdName = "";
    public String foreName = "";
    public String fiveName = "";
    public int firstId = -1;
    public int secondId = -1;
    public String thirdId = "";
    public int foreId = -1;
    public String fiveId = "";
    public int sixId = -1;
    public int sevenId = -1;
    /**
     * Chooses which list showDialog shows and what a row click does: 1 brand, 2 model, 3 variant,
     * 4 part category, 5 subcategory, 6 process, 7 part number. A row click for types 1 to 4 moves
     * it to the next type before the next list is fetched.
     */
    public int dialogType = 1;
    /**
     * Attribute template for the chosen subcategory and variant. For a select attribute, the
     * chosen option is the one whose flag is "1". Text and number attributes keep their value in
     * the attributeValue of their first option entry.
     */
    public List<FittingAttributeListBean> dataBeanList = new ArrayList<>();
    /**
     * Index in dataBeanList of the select attribute whose picker is open; the picker's select
     * callback writes its result back to this entry.
     */
    public int clickPostion;
    /**
     * Options handed to the current picker, copied in order from the clicked attribute, so a
     * picker index equals the index in that attribute's own option list.
     */
    public List<FittingAttributeListBean.AppFittingTemplateValueDTOListBean> optionsItems = new ArrayList<FittingAttributeListBean.AppFittingTemplateValueDTOListBean>();
    public OptionsPickerView pvOptions;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public View view;
    /**
     * imageBeans collects upload results in arrival order; getGoodsRequest copies them into
     * upLoadimageBeans in selection order.
     */
    public List<ImageBean> imageBeans = new ArrayList<>();
    public List<ImageBean> upLoadimageBeans = new ArrayList<>();
    /**
     * Adding to imageBeans and comparing its size happen under this lock in the upload callbacks,
     * so the hand-over to checkVideo is triggered by a single completion.
     */
    public Object mLock = new Object();//同步锁，防止重复调用
    /**
     * Set by getFittingNumberListRequest. It is false when any required attribute has no value,
     * and both lookup methods then stop before sending a request.
     */
    public boolean isNext = true;
    @BindView(R.id.tv_part_no)
    public TextView tv_part_no;
    @BindView(R.id.tv_materialQuality)
    public TextView tv_materialQuality;
    @BindView(R.id.dragRV)
    public RecyclerView dragRV;
    /**
     * Media grid adapter, built in onViewCreated over selectedPhotoList.
     */
    public Ap ap;

    /**
     * Grid adapter for picked media. onViewCreated passes selectedPhotoList in as stringList,
     * while binding and clicks read selectedPhotoList directly, so with that setup both names
     * refer to one list. An entry with an empty path is the add placeholder: it shows the add icon
     * and hides the delete button, and when it is the last cell a tap opens the photo or video
     * choice.
     */
    public class Ap<T> extends RecyclerView.Adapter<Ap<T>.Vh> {
        public List<T> stringList;
        public Context context;

        public Ap(Context context, List<T> stringList) {
            this.context = context;
            this.stringList = stringList;
        }

        @NonNull
        @Override
        public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Vh(LayoutInflater.from(context).inflate(R.layout.item_girdview_pic, null));
        }

        @Override
        public void onBindViewHolder(@NonNull final Vh holder, final int position) {
            if (TextUtils.isEmpty(selectedPhotoList.get(position).path)) {
                Glide.with(context).load(R.mipmap.icon_pic_add).into(holder.iv_pic);
                holder.iv_delete.setVisibility(View.GONE);
            } else {
                boolean isNet = false;
                if (selectedPhotoList.get(position).path.contains("http")) {
                    isNet = true;
                }
                Glide.with(context).load(selectedPhotoList.get(position).path).into(holder.iv_pic);
                holder.iv_delete.setVisibility(View.VISIBLE);
            }
            // The listener uses the position captured at bind time. The grid is rebound in full
            // after each change so these captured positions stay current.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The merged list puts a chosen video at index 0, so deleting the first cell
                    // while a video exists also empties selectedVideoList.
                    if (selectedVideoList.size() > 0 && position == 0) {
                        selectedVideoList.clear();
                    }
                    selectedPhotoList.remove(position);
                    // When the removed item came from a full list without a placeholder, the last
                    // cell now holds media, so a placeholder is appended. Example: 30 items and no
                    // placeholder; deleting one leaves 29 with a real last item, and the
                    // placeholder brings the grid back to 30 cells.
                    if (!TextUtils.isEmpty(selectedPhotoList.get(selectedPhotoList.size() - 1).path)) {
                        Photo media = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
                        selectedPhotoList.add(media);
                    }
                    notifyDataSetChanged();
                }
            });
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the trailing placeholder opens the chooser; taps on media cells do
                    // nothing.
                    if (position == ap.getItemCount() - 1) {
                        if (selectedPhotoList.get(position).path == null) {
                            getActivity().setTheme(R.style.ActionSheetStyleiOS7);
                            final ActionSheet.Builder actionSheet = ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager());
                            actionSheet.setCancelButtonTitle("取消");
                            actionSheet.setOtherButtonTitles("照片", "视频");
                            actionSheet.setCancelableOnTouchOutside(true);
                            actionSheet.setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet dialog, int index) {
                                    // Index 0 is the photo button and any other index the video
                                    // button, in the order given to setOtherButtonTitles.
                                    if (index == 0) {
                                        // The picker gets the current items as its pre-selection,
                                        // with video entries removed from this copy so the photo
                                        // picker is not handed the video.
                                        final ArrayList<Photo> photos = new ArrayList<>();
                                        photos.addAll(selectedPhotoList);
                                        //去除视频
                                        for (int i = 0; i < photos.size(); i++) {
                                            if (photos.get(i).type != null) {
                                                if (photos.get(i).type.equals("video/mp4")) {
                                                    photos.remove(i);
                                                }
                                            }
                                        }
                                        AlbumBuilder easyPhotos = EasyPhotos.createAlbum(getActivity(), true, GlideEngine.getInstance());
                                        easyPhotos.setFileProviderAuthority("com.oblatec.app.fileprovider");
                                        //有选择视频，图片少于1。否则为30(视频也算一张)
                                        easyPhotos.setCount(30 - selectedVideoList.size());
                                        easyPhotos.setSelectedPhotos(photos);
                                        // Request code 101 is handled in onActivityResult as a
                                        // photo result, and 102 below as a video result.
                                        easyPhotos.start(101);
                                    } else {
                                        AlbumBuilder easyPhotos = EasyPhotos.createAlbum(getActivity(), true, GlideEngine.getInstance());
                                        easyPhotos.setFileProviderAuthority("com.oblatec.app.fileprovider");
                                        // One video at most. The previous pick is passed as the
                                        // pre-selection, and onActivityResult replaces
                                        // selectedVideoList with whatever comes back.
                                        easyPhotos.setVideoCount(1);
                                        easyPhotos.setSelectedPhotos(selectedVideoList);
                                        easyPhotos.onlyVideo();
                                        easyPhotos.start(102);
                                    }

                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                                }

                            });
                            actionSheet.show();

                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }

        public class Vh extends RecyclerView.ViewHolder {
            public ImageView iv_pic;
            public ImageView iv_delete;
            public RelativeLayout rl_root;

            public Vh(@NonNull final View itemView) {
                super(itemView);
                rl_root = itemView.findViewById(R.id.rl_root);
                iv_pic = itemView.findViewById(R.id.iv_pic);
                iv_delete = itemView.findViewById(R.id.iv_delete);
            }
        }

        // 添加数据
        public void add(int position, T item) {
            stringList.add(position, item);
            notifyItemInserted(position);
        }

        // 末尾添加数据
        public void add(T item) {
            int position = stringList.size();
            stringList.add(item);
            notifyItemInserted(position);
        }

        // 删除数据
        public void remove(int position) {
            stringList.remove(position);
            notifyItemRemoved(position);
            //刷新被删除条目之后的条目
            notifyItemRangeChanged(position, stringList.size());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound with ButterKnife before the process row is hidden. The row becomes
        // visible again only when a subcategory with id 22 is picked.
        view = inflater.inflate(R.layout.fragment_sell, null);
        ButterKnife.bind(this, view);
        ll_materialQuality.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Sets up the attribute grid: two columns over dataBeanList, rows bound according to attribute
     * type, and taps routed to the picker or an input dialog. It must run after ButterKnife has
     * bound recyclerview, which is why onViewCreated calls it.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        sellAdapter = new CommonAdapter(getActivity(), R.layout.item_sell_left, dataBeanList);
        sellAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<FittingAttributeListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, FittingAttributeListBean object) {
                ImageView iv_bottom = holder.getView(R.id.iv_bottom);
                ImageView iv_side = holder.getView(R.id.iv_side);
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_type = holder.getView(R.id.tv_type);
                TextView tv_must = holder.getView(R.id.tv_must);

                iv_bottom.setVisibility(View.VISIBLE);
                // Hides the bottom divider on the last grid row. With an even count the last two
                // items share that row; with an odd count the last item is alone. So 6 items hide
                // items 4 and 5, and 5 items hide only item 4.
                if (dataBeanList.size() % 2 == 0) {
                    if (holder.getAdapterPosition() == dataBeanList.size() - 1 || holder.getAdapterPosition() == dataBeanList.size() - 2) {
                        iv_bottom.setVisibility(View.INVISIBLE);
                    }

                } else {
                    if (holder.getAdapterPosition() == dataBeanList.size() - 1) {
                        iv_bottom.setVisibility(View.INVISIBLE);
                    }

                }
                tv_type.setText(object.getAttributeName());
                switch (object.getAttributeType()) {
                    case 0:
                        iv_icon.setVisibility(View.VISIBLE);
                        boolean isShow = false;
                        int position = -1;

                        // The first option flagged "1" supplies the shown value.
                        // getFittingTemplate flags option 0 on load and the picker callback moves
                        // the flag, so a freshly loaded select shows its first option rather than
                        // the hint.
                        if (object.getAppFittingTemplateValueDTOList() != null && object.getAppFittingTemplateValueDTOList().size() > 0) {
                            for (int i = 0; i < object.getAppFittingTemplateValueDTOList().size(); i++) {
                                if (object.getAppFittingTemplateValueDTOList().get(i).getFlag() != null
                                        && object.getAppFittingTemplateValueDTOList().get(i).getFlag().equals("1")) {
                                    isShow = true;
                                    position = i;
                                    break;
                                }
                            }
                            if (isShow) {
                                tv_title.setHint("");
                                tv_title.setText(object.getAppFittingTemplateValueDTOList().get(position).getAttributeValue());
                            } else {
                                tv_title.setText("");
                                tv_title.setHint("选择" + object.getAttributeName());

                            }


                        } else {
                            tv_title.setText("");
                            tv_title.setHint("选择" + object.getAttributeName());

                        }
                        break;
                    case 1:
                        iv_icon.setVisibility(View.GONE);
                        // Text and number attributes show the attributeValue of option 0, as
                        // written by showTextDialog or showNumDialog. An empty value or an empty
                        // option list shows an input hint instead.
                        if (object.getAppFittingTemplateValueDTOList().size() > 0) {
                            if (!TextUtils.isEmpty(object.getAppFittingTemplateValueDTOList().get(0).getAttributeValue())) {
                                tv_title.setHint("");
                                tv_title.setText(object.getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
                            } else {
                                tv_title.setText("");
                                tv_title.setHint("输入" + object.getAttributeName());

                            }
                        } else {
                            tv_title.setText("");
                            tv_title.setHint("输入" + object.getAttributeName());
                        }

                        break;
                    case 2:
                        iv_icon.setVisibility(View.GONE);
                        if (object.getAppFittingTemplateValueDTOList().size() > 0) {
                            if (!TextUtils.isEmpty(object.getAppFittingTemplateValueDTOList().get(0).getAttributeValue())) {
                                tv_title.setHint("");
                                tv_title.setText(object.getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
                            } else {
                                tv_title.setText("");
                                tv_title.setHint("输入" + object.getAttributeName());

                            }

                        } else {
                            tv_title.setText("");
                            tv_title.setHint("输入" + object.getAttributeName());
                        }

                        break;
                }
                if (object.getRequired() == 0) {
                    tv_must.setVisibility(View.VISIBLE);
                } else {
                    tv_must.setVisibility(View.GONE);
                }

            }
        });
        sellAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, final int position) {
                if ("1".equals(dataBeanList.get(position).getEdit())) {
                    //不可编辑
                    return;
                }
                switch (dataBeanList.get(position).getAttributeType()) {
                    case 0:
                        // clickPostion and optionsItems must be set before initOptionPicker,
                        // because it hands optionsItems to the picker and its select callback
                        // reads clickPostion. A new picker is built on every tap.
                        clickPostion = position;
                        optionsItems.clear();
                        optionsItems.addAll(dataBeanList.get(position).getAppFittingTemplateValueDTOList());
                        initOptionPicker(dataBeanList.get(position).getAttributeName());
                        if (pvOptions != null) {
                            pvOptions.show();
                        }
                        break;
                    case 1:
                        // The text and number dialogs write into option 0 of the attribute at this
                        // position.
                        showTextDialog(dataBeanList.get(position).getAttributeName(), position);
                        break;
                    case 2:
                        //数字类型
                        showNumDialog(dataBeanList.get(position).getAttributeName(), position);
                        break;
                }
                //type:0选择 1文本输入 2数字输入

            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });

        sellAdapter.setHasStableIds(true);
        recyclerview.setAdapter(sellAdapter);
    }

    /**
     * Builds the wheel picker for one select attribute, titled with its name and filled from
     * optionsItems. On confirm it resets every option flag of the clicked attribute to "0" and
     * then sets the chosen one to "1", so exactly one option is flagged and the grid binder shows
     * it. Example: options A, B and C with A flagged; picking index 2 leaves A and B at "0" and C
     * at "1".
     */
    @SuppressLint("NewApi")
    private void initOptionPicker(String text) {

        OptionsPickerBuilder optionPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                for (int i = 0; i < dataBeanList.get(clickPostion).getAppFittingTemplateValueDTOList().size(); i++) {
                    dataBeanList.get(clickPostion).getAppFittingTemplateValueDTOList().get(i).setFlag("0");
                }
                dataBeanList.get(clickPostion).getAppFittingTemplateValueDTOList().get(options1).setFlag("1");
                sellAdapter.notifyDataSetChanged();
            }

        });
        //选择器样式
        optionPicker.setTitleText(text);
        optionPicker.setTitleColor(getResources().getColor(R.color.black));
        optionPicker.setTitleBgDrawable(getResources().getDrawable(R.drawable.round_yellow_top_12));
        optionPicker.setTitleSize(14);
        optionPicker.setCancelText("取消");
        optionPicker.setCancelColor(getResources().getColor(R.color.black));
        optionPicker.setSubmitText("完成");
        optionPicker.setSubmitColor(getResources().getColor(R.color.black));
        optionPicker.setSubCalSize(13);
        optionPicker.setContentTextSize(20);
        optionPicker.setTitleTypeFace(Typeface.DEFAULT_BOLD);
        optionPicker.setTypeFace(Typeface.MONOSPACE);
        optionPicker.setDividerColor(Color.parseColor("#DCDCDC"));
        optionPicker.setOutSideColor(Color.TRANSPARENT);
        optionPicker.setBgColor(Color.parseColor("#FFFFFF"));
        optionPicker.setTextColorCenter(Color.parseColor("#000000"));
        optionPicker.setTextColorOut(Color.parseColor("#969799"));
        optionPicker.setLineSpacingMultiplier(3f);
        optionPicker.setContentTextSize(15);
        optionPicker.setOutSideCancelable(true);
        optionPicker.isCenterLabel(false);
        optionPicker.setTitleBgColor(Color.parseColor("#ffffff"));
        optionPicker.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        });
        // The built picker is stored in pvOptions, which the grid tap handler shows right after
        // this method returns.
        pvOptions = optionPicker.build();
        pvOptions.setPicker(optionsItems);
    }

    /**
     * Each selector row sets dialogType before clickDialog, so the fetched list reaches the right
     * dialog and the right click case. A release skips the server real-name check once a true flag
     * is stored under "isFace" plus the saved phone. A draft goes straight to the part-number
     * check without any real-name check.
     */
    @OnClick({R.id.ll_brand, R.id.ll_model, R.id.ll_type, R.id.ll_parts, R.id.tv_release, R.id.tv_draft, R.id.ll_part_no, R.id.ll_materialQuality})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                dialogType = 1;
                clickDialog();
                break;
            case R.id.ll_model:
                dialogType = 2;
                clickDialog();

                break;
            case R.id.ll_type:
                dialogType = 3;
                clickDialog();

                break;
            case R.id.ll_parts:
                dialogType = 4;
                clickDialog();

                break;
            case R.id.ll_materialQuality:
                dialogType = 6;
                clickDialog();
                break;
            case R.id.ll_part_no:
                dialogType = 7;
                clickDialog();
                break;
            case R.id.tv_release:
                if (SPUtils.getBoolean("isFace" + SPUtils.getString("phone"), false)) {
                    fittingNumberListCheck("release");
                } else {
                    checkRealName();
                }
                break;
            case R.id.tv_draft:
                fittingNumberListCheck("draft");
                break;
        }
    }

    /**
     * Starts loading the list for the current dialogType; the list dialog opens from that load's
     * response. A model needs a brand and a variant needs a model; without them only a toast is
     * shown and nothing is loaded.
     */
    private void clickDialog() {
        switch (dialogType) {
            case 1:
                getFirst();
                break;
            case 2:
                if (firstId == -1) {
                    showToast("请先选择车型品牌");
                    return;
                }

                getSecond(firstId);
                break;
            case 3:
                if (secondId == -1) {
                    showToast("请先选择车型");
                    return;
                }
                getThird(secondId);
                break;
            case 4:
                getFittingFirst();
                break;
            case 6:
                getSixList();
                break;
            case 5:
                getSixList();
                break;
            case 7:
                if (thirdId == "") {
                    showToast("请先填写车型信息、配件种类");
                    return;
                }
                fittingNumberList();
                break;
        }
    }

    /**
     * Wires a fresh vertical list over commonList into the given dialog. Rows show the bean's
     * image and name, and for dialogType 7 also the part number kept in temp. A row click stores
     * the pick for the current dialogType and clears the picks that depend on it. For types 1 to 4
     * it then starts the next list load, whose response opens the next dialog.
     */
    private void initDialogRecycler(RecyclerView dialogRecycler, final ListDialog dialog) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogRecycler.setLayoutManager(layoutManager);
        dialogRecycler.setHasFixedSize(true);
        dialogRecycler.setNestedScrollingEnabled(false);

        dialogAdapter = new CommonAdapter<VhicleFirstResponse.DataBean>(getActivity(), R.layout.item_sell_dialog, commonList);
        dialogAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<VhicleFirstResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, VhicleFirstResponse.DataBean object) {

                ImageView iv_icon = holder.getView(R.id.iv_icon);
                Glide.with(getActivity()).load(object.getImage()).into(iv_icon);

                TextView tv_title = holder.getView(R.id.tv_title);
                tv_title.setText(object.getVehicleModelName());
                if (dialogType == 7) {
                    TextView tv_number = holder.getView(R.id.tv_number);
                    tv_number.setText(object.temp);
                    tv_number.setVisibility(View.VISIBLE);
                }


            }

        });

        dialogAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Picking a brand clears the model and variant, and picking a model clears the
                // variant; the part category and subcategory are kept. Example: picking a brand
                // sets dialogType to 2 and runs getSecond, whose response opens the model dialog;
                // the chain continues the same way down to the part category dialog.
                switch (dialogType) {
                    case 1:
                        dialogType = 2;
                        firstId = firstList.get(position).getId();
                        firstName = firstList.get(position).getVehicleModelName();
                        tvFirst.setText(firstName);
                        secondId = -1;
                        secondName = "";
                        tvSecond.setText(secondName);
                        thirdId = "";
                        thirdName = "";
                        tvThird.setText(thirdName);
                        getSecond(firstId);
                        break;
                    case 2:
                        dialogType = 3;
                        secondId = secondList.get(position).getId();
                        secondName = secondList.get(position).getVehicleModelName();
                        tvSecond.setText(secondName);
                        thirdId = "";
                        thirdName = "";
                        tvThird.setText(thirdName);
                        getThird(secondId);
                        break;
                    case 3:
                        dialogType = 4;
                        thirdId = thirdList.get(position).getId() + "";
                        thirdName = thirdList.get(position).getVehicleModelName();
                        tvThird.setText(thirdName);
                        // A new variant also reloads the attribute template when a subcategory is
                        // already set, because the template request takes both ids.
                        getFittingFirst();
                        if (!TextUtils.isEmpty(fiveId)) {
                            getFittingTemplate(fiveId, thirdId);

                        }
                        break;
                    case 4:
                        dialogType = 5;
                        foreId = fourthList.get(position).getId();
                        foreName = fourthList.get(position).getVehicleModelName();
                        tvFore.setText(foreName);
                        // A new part category clears the subcategory. The attribute grid keeps its
                        // old template until a subcategory is picked.
                        fiveId = "";
                        fiveName = "";
                        getFittingSecond(foreId);
                        break;
                    case 5:
                        fiveId = fiveList.get(position).getId() + "";
                        fiveName = fiveList.get(position).getVehicleModelName();
                        // tvFore shows the category and subcategory names together, separated by a
                        // space.
                        tvFore.setText(foreName + " " + fiveName);
                        getFittingTemplate(fiveId, thirdId);
                        // Only a subcategory with id 22 shows the process row and chains into the
                        // process list. Any other id hides the row, and then upload skips the
                        // process check and getGoodsRequest leaves the process id out.
                        if (fiveList.get(position).getId() == 22) {
                            dialogType = 6;
                            ll_materialQuality.setVisibility(View.VISIBLE);
                            getSixList();
                        } else {
                            ll_materialQuality.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        // The process id stays in sixId until resetInfo, and it is sent only while
                        // the process row is visible.
                        sixId = sixList.get(position).getId();
                        tv_materialQuality.setText(sixList.get(position).getVehicleModelName());
                        break;
                    case 7:
                        // The row shows the part number from temp, while sevenId keeps the goods
                        // id from the part-number lookup.
                        sevenId = sevenList.get(position).getId();
                        tv_part_no.setText(sevenList.get(position).temp);
                        break;
                }
                // This dismisses the captured dialog only, so a dialog that getSixList already
                // opened synchronously stays up; dialogs opened by network loads appear when their
                // responses arrive.
                dialog.dismiss();

            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }


        });
        dialogAdapter.setHasStableIds(true);
        dialogRecycler.setAdapter(dialogAdapter);
    }

    /**
     * Opens a new list dialog, refills commonList from the list for dialogType and sets the title.
     * For types 2, 3 and 5 the title carries the brand, model or part category name. The dialog is
     * shown first, and initDialogRecycler then attaches a new adapter to it.
     */
    private void showDialog() {
        final ListDialog dialog = new ListDialog(getActivity());
        dialog.show();
        commonList.clear();
        switch (dialogType) {
            case 1:
                commonList.addAll(firstList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择品牌");
                break;
            case 2:
                commonList.addAll(secondList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择车型(" + firstName + ")");
                break;
            case 3:
                commonList.addAll(thirdList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择型号(" + secondName + ")");
                break;
            case 4:
                commonList.addAll(fourthList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择配件大类");
                break;
            case 5:
                commonList.addAll(fiveList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择配件大类(" + foreName + ")");
                break;
            case 6:
                commonList.addAll(sixList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择工艺");
                break;
            case 7:
                commonList.addAll(sevenList);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("选择配件号");
                break;
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        initDialogRecycler(dialog.findViewById(R.id.recyclerviewDialog), dialog);

    }

    /**
     * Edits a number attribute in a plain dialog. The field uses CashierInputFilter and starts
     * with option 0's value. Confirm stores the trimmed text back into option 0 and refreshes the
     * grid; cancel leaves the value unchanged. The attribute needs at least one option entry,
     * since option 0 is read before the dialog can be used. The range check against rangeStart and
     * rangeEnd happens later, in upload.
     */
    private void showNumDialog(String name, int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_sell_num);
        dialog.show();
        final EditText editText = dialog.findViewById(R.id.et_content);
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        editText.setHint("请输入" + name);
        editText.setText(dataBeanList.get(position).getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
        final int finalPosition = position;
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(name);
        dialog.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBeanList.get(finalPosition).getAppFittingTemplateValueDTOList().get(0).setAttributeValue(editText.getText().toString().trim());
                sellAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
    }

    /**
     * Same flow as showNumDialog, without the input filter, for free-text attributes. The value is
     * trimmed on confirm, so input made only of spaces is stored as an empty string.
     */
    private void showTextDialog(String name, int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_sell_text);
        dialog.show();
        final EditText editText = dialog.findViewById(R.id.et_content);
        editText.setHint("请输入" + name);
        editText.setText(dataBeanList.get(position).getAppFittingTemplateValueDTOList().get(0).getAttributeValue());

        final int finalPosition = position;
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(name);
        dialog.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBeanList.get(finalPosition).getAppFittingTemplateValueDTOList().get(0).setAttributeValue(editText.getText().toString().trim());
                sellAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
    }

    /**
     * Loads the brand list with an empty POST body, replaces firstList with the response data and
     * opens the brand dialog on the UI thread through UiThreadUtils. A failure closes the progress
     * dialog and shows the message, and no dialog opens.
     */
    public void getFirst() {//品牌
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "carport/vehicleFirst", "", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(response, VhicleFirstResponse.class);
                firstList.clear();
                firstList.addAll(vhicleFirstResponse.getData());
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        });
    }

    /**
     * Loads the models of the given brand id, passed as a query parameter, into secondList and
     * opens the model dialog; otherwise the same flow as getFirst, but with GET.
     */
    public void getSecond(int firstId) {//车型
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleSecond?id=" + firstId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(response, VhicleFirstResponse.class);
                secondList.clear();
                secondList.addAll(vhicleFirstResponse.getData());
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        });
    }

    /**
     * Loads the variants of the given model id into thirdList and opens the variant dialog, in the
     * same way as getSecond.
     */
    public void getThird(int secondId) {//型号
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleThird?id=" + secondId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(response, VhicleFirstResponse.class);
                thirdList.clear();
                thirdList.addAll(vhicleFirstResponse.getData());
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        });
    }

    /**
     * Builds the process list locally with ids 0, 1 and 2, replacing any earlier content, and
     * opens the dialog right away without a request. showDialog picks the list by dialogType, so
     * the process list appears only when dialogType is 6.
     */
    public void getSixList() {//工艺
        sixList.clear();
        VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
        dataBean.setId(0);
        dataBean.setVehicleModelName("锻造");
        sixList.add(dataBean);

        VhicleFirstResponse.DataBean dataBean2 = new VhicleFirstResponse.DataBean();
        dataBean2.setId(1);
        dataBean2.setVehicleModelName("铸造");
        sixList.add(dataBean2);
        VhicleFirstResponse.DataBean dataBean3 = new VhicleFirstResponse.DataBean();
        dataBean3.setId(2);
        dataBean3.setVehicleModelName("旋压铸造");
        sixList.add(dataBean3);

        showDialog();


    }

    /**
     * Fetches the part numbers that match the chosen variant, subcategory and required attribute
     * values. getFittingNumberListRequest runs first and sets isNext; when a required value is
     * missing, it has already shown a toast and no request is sent. A null data list shows a toast
     * and opens nothing. Otherwise each entry becomes a dialog row with the goods id as id, the
     * part number in temp and the goods name as its title.
     */
    public void fittingNumberList() {//配件号
        FittingNumberListRequest fittingNumberListRequest = getFittingNumberListRequest();
        if (!isNext) {
            return;
        }

        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/fittingNumberList", fittingNumberListRequest, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                FittingNumberListResponse fittingNumberListResponse = new Gson().fromJson(response, FittingNumberListResponse.class);
                List<FittingNumberListResponse.DataBean> list = fittingNumberListResponse.getData();
                if (list == null) {
                    showToast("暂无可用级别");
                    return;
                } else {
                    sevenList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
                        dataBean.setId(list.get(i).getManyGoodsId());
                        dataBean.temp = list.get(i).getFittingNumber();
                        dataBean.setVehicleModelName(list.get(i).getManyGoodsName());
                        sevenList.add(dataBean);
                    }
                }
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        });
    }

    /**
     * Runs the same part-number lookup before a release or draft, refreshing sevenList. upload
     * relies on sevenList: while it has entries, a release needs a part number to be picked. A
     * failed request still continues into upload on the UI thread, with sevenList unchanged. A
     * response with a null data list stops here without a message.
     */
    public void fittingNumberListCheck(final String type) {//配件号
        FittingNumberListRequest fittingNumberListRequest = getFittingNumberListRequest();
        if (!isNext) {
            return;
        }

        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/fittingNumberList", fittingNumberListRequest, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.d("fittingNumberListCheck", msg);
                closeProgressDialog();
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upload(type);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                FittingNumberListResponse fittingNumberListResponse = new Gson().fromJson(response, FittingNumberListResponse.class);
                List<FittingNumberListResponse.DataBean> list = fittingNumberListResponse.getData();
                if (list == null) {
                    return;
                } else {
                    sevenList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
                        dataBean.setId(list.get(i).getManyGoodsId());
                        dataBean.temp = list.get(i).getFittingNumber();
                        dataBean.setVehicleModelName(list.get(i).getManyGoodsName());
                        sevenList.add(dataBean);
                    }
                }
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upload(type);
                    }
                });

            }
        });
    }

    /**
     * Builds the lookup request from the subcategory id and name, the variant id and the values of
     * the required attributes. Every required attribute without a chosen value shows its own toast
     * and clears isNext, and the loop keeps going, so two missing values give two toasts.
     * Attributes that are not required are left out of the options.
     */
    public FittingNumberListRequest getFittingNumberListRequest() {
        isNext = true;
        FittingNumberListRequest request = new FittingNumberListRequest();
        request.setFittingTemplateId(fiveId);
        request.setFittingTemplateName(fiveName);
        request.setVehicleTemplateId(thirdId);
        List<FittingNumberListRequest.Opions> opionsList = new ArrayList<>();
        FittingNumberListRequest.Opions opions;
        for (int i = 0; i < dataBeanList.size(); i++) {//选择属性
            FittingAttributeListBean fittingAttributeListBean = dataBeanList.get(i);
            if (fittingAttributeListBean.getRequired() == 0) {//必选
                if (TextUtils.isEmpty(fittingAttributeListBean.getChosenValue())) {
                    showToast("请" + (fittingAttributeListBean.getAttributeType() == 0 ? "选择" : "输入") + fittingAttributeListBean.getAttributeName());
                    isNext = false;
                } else {
                    opions = new FittingNumberListRequest.Opions();
                    opions.setFittingTemplateAttributeId(fittingAttributeListBean.getAttributeId());
                    opions.setFittingTemplateAttributeName(fittingAttributeListBean.getAttributeName());
                    opions.setFittingTemplateAttributeValue(fittingAttributeListBean.getChosenValue());
                    opionsList.add(opions);
                }

            }
        }
        request.setOptions(opionsList);
        return request;
    }

    /**
     * Loads the part categories and maps each one into the shared dialog bean, putting the
     * category name into the vehicle model name field so the same list dialog can render it. The
     * local dataBeanList shadows the attribute list field, which this method leaves untouched.
     */
    public void getFittingFirst() {//配件大类(一)
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/vehicleFittingFirst", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                VehicleFittingResponse vehicleFittingResponse = new Gson().fromJson(response, VehicleFittingResponse.class);
                List<VehicleFittingResponse.DataBean> dataBeanList = vehicleFittingResponse.getData();
                fourthList.clear();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
                    dataBean.setId(dataBeanList.get(i).getId());
                    dataBean.setImage(dataBeanList.get(i).getImage());
                    dataBean.setVehicleModelName(dataBeanList.get(i).getVehicleFittingName());
                    fourthList.add(dataBean);
                }
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        });
    }

    /**
     * Loads the subcategories of the given category id into fiveList, mapped the same way as in
     * getFittingFirst, and opens the subcategory dialog.
     */
    public void getFittingSecond(int fittingFirstId) {//配件大类(二)
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/vehicleFittingSecond?fittingFirstId=" + fittingFirstId, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                VehicleFittingResponse vehicleFittingResponse = new Gson().fromJson(response, VehicleFittingResponse.class);
                List<VehicleFittingResponse.DataBean> dataBeanList = vehicleFittingResponse.getData();
                fiveList.clear();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
                    dataBean.setId(dataBeanList.get(i).getId());
                    dataBean.setImage(dataBeanList.get(i).getImage());
                    dataBean.setVehicleModelName(dataBeanList.get(i).getVehicleFittingName());
                    fiveList.add(dataBean);
                }
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });

            }
        });
    }

    /**
     * Loads the attribute template for a subcategory and variant and replaces dataBeanList with
     * it, so any earlier attribute input is dropped. The grid is refreshed on the UI thread; no
     * dialog opens.
     */
    public void getFittingTemplate(String fittingSecondId, String vehicleModelThird) {//属性模板
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/fittingTemplateAttributeForSecondId?fittingSecondId=" + fittingSecondId + "&vehicleModelThird=" + vehicleModelThird, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                TemplateAttributeResponse templateAttributeResponse = new Gson().fromJson(response, TemplateAttributeResponse.class);
                dataBeanList.clear();
                dataBeanList.addAll(templateAttributeResponse.getData());
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (dataBeanList.get(i).getAttributeType() == 0) {//选择器默认和第一个
                        if (dataBeanList.get(i).getAppFittingTemplateValueDTOList() != null && dataBeanList.get(i).getAppFittingTemplateValueDTOList().size() > 0) {
                            dataBeanList.get(i).getAppFittingTemplateValueDTOList().get(0).setFlag("1");
                        }
                    }
                }
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sellAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    /**
     * Validates the form, uploads each media item, and hands over to checkVideo once all images
     * are done. A title is required for drafts too. The other checks run for a release only and
     * stop at the first failure with a toast. Each picked item is compressed with Luban and
     * uploaded under its index. A video item is represented by a JPEG thumbnail, and checkVideo
     * sends the video file itself later.
     */
    private void upload(final String type) {

        // newPhotos is the media without the trailing placeholder; its size is the number of
        // upload results to wait for.
        ArrayList<Photo> newPhotos = new ArrayList<>();
        newPhotos.addAll(selectedPhotoList);
        if (TextUtils.isEmpty(newPhotos.get(newPhotos.size() - 1).path)) {
            newPhotos.remove(newPhotos.size() - 1);
        }
        if (TextUtils.isEmpty(etGoodsName.getText().toString())) {
            showToast("请输入商品标题");
            return;
        }
        if ("release".equals(type)) {
            if (firstId == -1) {
                showToast("请选择车型品牌");
                return;
            }
            if (secondId == -1) {
                showToast("请选择车型");
                return;
            }
            if (TextUtils.isEmpty(thirdId)) {
                showToast("请选择型号");
                return;
            }
            if (foreId == -1) {
                showToast("请选择配件大类");
                return;
            }
            if (TextUtils.isEmpty(fiveId)) {
                showToast("请选择配件大类");
                return;
            }
            if (ll_materialQuality.getVisibility() == View.VISIBLE) {
                if (sixId == -1) {
                    showToast("请选择配工艺");
                    return;
                }
            }
            // sevenList holds the result of the last part-number lookup. When that lookup returned
            // any part number, a release must have one picked.
            if (sevenList.size() > 0) {
                if (sevenId == -1) {
                    showToast("请选择配件");
                    return;
                }
            }
            for (int i = 0; i < dataBeanList.size(); i++) {//选择属性
                FittingAttributeListBean fittingAttributeListBean = dataBeanList.get(i);
                // A required value of 0 means the attribute is mandatory, matching the "must"
                // marker in the list. A select attribute's value is its chosen option's.
                if (fittingAttributeListBean.getRequired() == 0) {//必选
                    if (TextUtils.isEmpty(fittingAttributeListBean.getChosenValue())) {
                        showToast("请" + (fittingAttributeListBean.getAttributeType() != 0 ? "输入" : "选择") + fittingAttributeListBean.getAttributeName());
                        return;
                    }
                }
            }
            // Number attributes that have a value must lie within the inclusive range rangeStart
            // to rangeEnd of option 0. Example: with a range of 10 to 20, the value "25" fails
            // with a toast naming the range, while "10" and "20" pass.
            for (int i = 0; i < dataBeanList.size(); i++) {//输入框属性校验
                FittingAttributeListBean fittingAttributeListBean = dataBeanList.get(i);
                if (!TextUtils.isEmpty(fittingAttributeListBean.getAppFittingTemplateValueDTOList().get(0).getAttributeValue()) && fittingAttributeListBean.getAttributeType() == 2) {
                    double num = Double.parseDouble(fittingAttributeListBean.getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
                    if (num < fittingAttributeListBean.getAppFittingTemplateValueDTOList().get(0).getRangeStart() || num > fittingAttributeListBean.getAppFittingTemplateValueDTOList().get(0).getRangeEnd()) {
                        showToast(fittingAttributeListBean.getAttributeName() + "不在数值范围内(" + fittingAttributeListBean.getAppFittingTemplateValueDTOList().get(0).getRangeStart() + "~" + fittingAttributeListBean.getAppFittingTemplateValueDTOList().get(0).getRangeEnd() + ")");
                        return;
                    }
                }
            }
            if (TextUtils.isEmpty(etDescription.getText().toString())) {
                showToast("请输入详情描述");
                return;
            }

            if (newPhotos.size() == 0) {
                showToast("请添加图片");
                return;
            }
            if (TextUtils.isEmpty(etPrice.getText().toString())) {
                showToast("请输入价格");
                return;
            }
            // Parses the price and writes it back in Double form, so "12." becomes "12.0"; text
            // that does not parse stops here with a toast. The zero check then runs on the
            // rewritten text, so "0.00" is refused.
            try {
                double price = Double.parseDouble(etPrice.getText().toString());
                etPrice.setText(price + "");
            } catch (Exception e) {
                showToast("请输入正确的价格");
                return;
            }
            if (Double.parseDouble(etPrice.getText().toString()) == 0) {
                showToast("价格不能为0");
                return;
            }
        }

        // imageBeans is emptied before new upload results arrive. A list of size 1 holds only the
        // placeholder when nothing was picked, so the draft is saved without images and no upload
        // starts. For a release, the earlier media check has already stopped an empty selection.
        imageBeans.clear();
        if (selectedPhotoList.size() == 1) {
            deaftGoods();
            return;
        }
        showProgressDialog(R.string.loading);
        // Uploads start in list order but can finish in any order. Each result carries its index i
        // so getGoodsRequest can restore the order. The loop ends at the first entry without a
        // path, which is the trailing placeholder.
        for (int i = 0; i < selectedPhotoList.size(); i++) {
            final int finalI = i;
            if (!TextUtils.isEmpty(selectedPhotoList.get(i).path)) {
                File file;
                // A video entry is replaced by a JPEG thumbnail, written at quality 100 to a fixed
                // file name in Constants.getPath(); any old file there is deleted first. The
                // uploaded thumbnail becomes the cover image.
                if (selectedPhotoList.get(i).type.equals("video/mp4")) {

                    File myCaptureFile = new File(Constants.getPath());

                    file = new File(myCaptureFile, "avater.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        file.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            VideoUtil.getVideoThumb(selectedPhotoList.get(i).path).compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file = new File(selectedPhotoList.get(i).path);
                }

                Luban.Builder builder = Luban.with(getActivity());
                builder.load(file);
                // Luban leaves files under 100 KB uncompressed, drops no alpha handling, and
                // writes its output to Constants.getPath(). The predicate keeps GIFs and empty
                // paths out of compression.
                builder.ignoreBy(100);
                builder.setFocusAlpha(false);
                builder.setTargetDir(Constants.getPath());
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
                        Log.e("xyz", "压缩成功" + finalI);

                        Log.e("xyz", "开始上传" + finalI);
                        // The index finalI is passed to the upload and returned as position in
                        // onUpLoad, which ties each result to its place in selectedPhotoList.
                        NetClient.getNetClient().upload(Constants.UPLOAD_URL, file.getPath(), finalI, new UpLoadCallBack() {
                            @Override
                            public void onFailure(String msg) {
                                closeProgressDialog();
                                showToast(msg);
                            }

                            @Override
                            public void onUpLoad(String response, int position) {
                                Log.e("xyz", "开始上传" + position);
                                UploadResponse uploadResponse = new Gson().fromJson(response, UploadResponse.class);
                                ImageBean imageBean = new ImageBean();
                                imageBean.setId(uploadResponse.getData().getId());
                                imageBean.setHigh(selectedPhotoList.get(position).height);
                                imageBean.setWide(selectedPhotoList.get(position).width);
                                // num records the list index used later for ordering. With a video
                                // present, index 0 is its thumbnail and gets type 2.
                                imageBean.setNum(position);
                                imageBean.setUrl(uploadResponse.getData().getUrl());
                                if (position == 0 && (selectedVideoList.size() > 0)) {
                                    imageBean.setType(2);//视频封面
                                } else {
                                    imageBean.setType(0);
                                }
                                // The add and the size comparison happen together under mLock, so
                                // exactly one callback sees the count reach newPhotos.size() and
                                // starts checkVideo. Example: with three items, the third result
                                // to arrive makes the size 3 and moves on, whatever its index.
                                synchronized (mLock) {
                                    imageBeans.add(imageBean);
                                    if (imageBeans.size() == newPhotos.size()) {
                                        checkVideo(type);
                                        return;
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error closes the progress dialog. imageBeans then never
                        // reaches the target count, so checkVideo is not reached on this attempt.
                        closeProgressDialog();
                        showToast("图片压缩失败");
                    }
                }).launch();

            } else {
                return;
            }
        }
    }

    /**
     * Runs once every image has been uploaded. It uploads the video file if one is chosen, then
     * posts the release or the draft. The video is uploaded under the index of the last list entry
     * and typed 1, and its bean is kept in videoBean for getGoodsRequest. Without a video, the
     * post starts at once.
     */
    private void checkVideo(String type) {
        if (selectedVideoList.size() > 0) {
            NetClient.getNetClient().upload(Constants.UPLOAD_URL, selectedVideoList.get(0).path, selectedPhotoList.size() - 1, new UpLoadCallBack() {
                @Override
                public void onFailure(String msg) {
                    closeProgressDialog();
                    showToast(msg);
                }

                @Override
                public void onUpLoad(String response, int position) {
                    Log.e("xyz", "上传成功");

                    UploadResponse uploadResponse = new Gson().fromJson(response, UploadResponse.class);
                    videoBean = new ImageBean();
                    videoBean.setId(uploadResponse.getData().getId());
                    videoBean.setNum(position);
                    videoBean.setType(1);//1视频0图片2封面
                    if (type.equals("release")) {
                        issueGoods();
                    } else {
                        deaftGoods();
                    }

                }
            });
        } else {
            if (type.equals("release")) {
                issueGoods();
            } else {
                deaftGoods();
            }
        }
    }

    /**
     * Builds the release or draft body from the form, the chosen ids and the attribute list.
     * Upload results arrive out of order, so each bean is copied in and then put back at its num.
     * Example: arrivals with num 2, 0, 1 give [b2, b0, b1], and set(2), set(0), set(1) turn that
     * into [b0, b1, b2]. This relies on the nums being exactly 0 to size minus 1. The video bean
     * goes last, and flag 1 marks that a video is attached.
     */
    public IssueGoodsRequest getGoodsRequest() {
        IssueGoodsRequest request = new IssueGoodsRequest();
        request.setGoods_name(etGoodsName.getText().toString());
        request.setDescription(etDescription.getText().toString());
        request.setPrice(etPrice.getText().toString());
        request.setVehicle_model_first(firstId + "");
        request.setVehicle_model_second(secondId + "");
        request.setVehicle_model_third(thirdId);
        request.setFitting_template_first(foreId + "");
        request.setFitting_template_second(fiveId);
        request.setAttributeIdList(dataBeanList);
        // The part number is included only when one was picked, and the process id only while its
        // row is visible.
        if (sevenId != -1) {
            request.setFittingNumber(sevenId + "");
        }
        upLoadimageBeans.clear();
        upLoadimageBeans.addAll(imageBeans);
        for (int i = 0; i < imageBeans.size(); i++) {
            upLoadimageBeans.set(imageBeans.get(i).getNum(), imageBeans.get(i));
        }
        if (selectedVideoList.size() > 0) {
            request.setFlag(1);
            upLoadimageBeans.add(videoBean);
        } else {
            request.setFlag(0);

        }
        request.setArrayImage(upLoadimageBeans);
        if (ll_materialQuality.getVisibility() == View.VISIBLE) {
            request.setMaterialQuality(sixId + "");//工艺id
        }
        return request;
    }

    /**
     * Posts the release. The progress dialog opened in upload stays up until the response arrives.
     * On success it opens the success screen with the new goods id and a summary whose image is
     * the first ordered upload, which is the cover when a video is attached, and then clears the
     * form on the UI thread.
     */
    private void issueGoods() {
        NetClient.getNetClient().post(Constants.URL + "sellergoods/issueGoods", getGoodsRequest(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();

                BaseDataResponse baseResponse = new Gson().fromJson(response, BaseDataResponse.class);
                showToast(baseResponse.getMsg());
                startActivity(new Intent(getActivity(), ReleaseSuccessActivity.class)
                        .putExtra("goodsId", baseResponse.getData())
                        .putExtra("goodsName", etGoodsName.getText().toString())
                        .putExtra("description", etDescription.getText().toString())
                        .putExtra("imgUrl", upLoadimageBeans.get(0).getUrl())
                        .putExtra("type", foreName + " " + fiveName)
                        .putExtra("model", firstName + "/" + secondName)
                        .putExtra("price", "¥ " + etPrice.getText().toString()));
                // resetInfo runs after the intent extras have been read, because it clears the
                // fields they come from.
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetInfo();
                    }
                });

            }
        });
    }

    /**
     * Posts the draft. It opens its own progress dialog, because upload can call it directly when
     * there are no uploads. On success it shows the server message and clears the form.
     */
    public void deaftGoods() {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "sellergoods/draftGoods", getGoodsRequest(), new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                showToast(baseResponse.getMsg());
                UiThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetInfo();
                    }
                });

            }
        });
    }

    /**
     * Asks the server whether the account is verified, posting an empty request. If it is, the
     * result is stored under "isFace" plus the saved phone so later releases skip this call, and
     * the release continues. Otherwise the face verification screen opens and the release stops
     * here. A failure only shows the generic error toast.
     */
    public void checkRealName() {
        showProgressDialog(R.string.loading);
        FaceVerifyRequest request = new FaceVerifyRequest();
        NetClient.getNetClient().post(Constants.URL + "realname/check", request, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                RealnameCheckResponse realnameCheckResponse = new Gson().fromJson(response, RealnameCheckResponse.class);
                if (realnameCheckResponse.isData()) {
                    //已实名
                    SPUtils.putBoolean("isFace" + SPUtils.getString("phone"), true);
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fittingNumberListCheck("release");
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), FaceVerifyDemoActivity.class));
                }
            }
        });
    }

    /**
     * Backing list of the media grid: a chosen video first, then the photos, then an empty
     * placeholder while room is left. There are at most 30 cells, and a video takes one of them.
     */
    public ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    /**
     * The video picked with a limit of one; the list is empty when no video is chosen.
     */
    public ArrayList<Photo> selectedVideoList = new ArrayList<>();
    /**
     * Scratch list that onActivityResult uses to rebuild selectedPhotoList with videos first.
     */
    public ArrayList<Photo> selectedList = new ArrayList<>();
    /**
     * Set by checkVideo after the video upload and appended last by getGoodsRequest.
     */
    public ImageBean videoBean;

    /**
     * Handles the media picker results, for RESULT_OK only. Each branch removes video entries from
     * selectedPhotoList, then the list is rebuilt as videos followed by the rest, and the grid is
     * refreshed. Other request codes return without touching the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    selectedPhotoList.clear();
                    selectedPhotoList.addAll(data.getParcelableArrayListExtra("keyOfEasyPhotosResult"));

                    // Example: with a video the cap is 29, so 28 photos get a placeholder and 29
                    // do not. Without a video, 29 photos get one and 30 do not.
                    if (selectedPhotoList.size() < 30 - selectedVideoList.size()) {
                        Photo media = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
                        selectedPhotoList.add(media);
                    }
                    selectedList.clear();
                    break;
                case 102:
                    selectedVideoList.clear();
                    selectedVideoList.addAll(data.getParcelableArrayListExtra("keyOfEasyPhotosResult"));
                    selectedList.clear();
                    for (int i = 0; i < selectedPhotoList.size(); i++) {
                        if (selectedPhotoList.get(i).type != null) {
                            if (selectedPhotoList.get(i).type.equals("video/mp4")) {
                                selectedPhotoList.remove(i);
                            }
                        }
                    }
                    // A new video takes one cell, so a list over the reduced cap loses its last
                    // entry. Example: 29 photos plus the placeholder make 30 cells against a cap
                    // of 29, so the placeholder goes; 30 photos lose the last photo instead.
                    if (selectedPhotoList.size() > 30 - selectedVideoList.size()) {
                        selectedPhotoList.remove(selectedPhotoList.size() - 1);
                    }
                    break;
                default:
                    return;
            }
            selectedList.addAll(selectedVideoList);
            selectedList.addAll(selectedPhotoList);
            selectedPhotoList.clear();
            selectedPhotoList.addAll(selectedList);
            ap.notifyDataSetChanged();
        }
    }

    /**
     * Runs after onCreateView has bound the views. Sets up the attribute grid, limits the price
     * field with CashierInputFilter, seeds the media list with the placeholder, then attaches the
     * four-column media grid and the drag helper.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        InputFilter[] filters = {new CashierInputFilter()};
        etPrice.setFilters(filters);
        Photo media = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
        selectedPhotoList.add(media);

        dragRV.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ap = new Ap<>(getActivity(), selectedPhotoList);
        dragRV.setAdapter(ap);
        helper.attachToRecyclerView(dragRV);
    }

    /**
     * Long-press drag for the media grid; swiping is off. The placeholder cannot be dragged or
     * displaced.
     */
    public ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (TextUtils.isEmpty(selectedPhotoList.get(viewHolder.getAdapterPosition()).path)) {
                return makeMovementFlags(0, 0);
            }
            int dragFlags = 0;
            //GridLayoutManager 可上下左右拖动，LinearLayoutManager 只可上下拖动
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }


        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {


            // 被拖拽条目的位置
            int fromPosition = source.getAdapterPosition();
            // 拖拽到的目标位置
            int toPosition = target.getAdapterPosition();
            // A drop onto the placeholder is reported as handled but moves nothing, which keeps
            // the placeholder last.
            if (toPosition == selectedPhotoList.size() - 1 && TextUtils.isEmpty(selectedPhotoList.get(toPosition).path)) {
                return true;
            }
            // A chosen video must stay at index 0, so it is not moved and nothing is moved onto it.
            if (selectedVideoList.size() > 0 && (fromPosition == 0 || toPosition == 0)) {
                return false;
            }
            // Adjacent swaps shift the items between the two positions by one place. Example:
            // moving from 1 to 3 swaps 1 with 2 and then 2 with 3, so the dragged item ends at 3
            // and the former items 2 and 3 move to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(selectedPhotoList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(selectedPhotoList, i, i - 1);
                }
            }
            ap.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Vibrates for 70 ms when a drag starts. The idle state at the end of a drag also
            // comes through here and is skipped.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // A full refresh after the drop rebinds every cell, so the positions captured by the
            // click listeners match the new order.
            ap.notifyDataSetChanged();
        }

    });

    /**
     * Clears the selections, attribute grid, text fields and media after a release or draft, and
     * puts back a single placeholder so the add cell remains. Names such as firstName keep their
     * old values until the next picks set them again.
     */
    public void resetInfo() {
        firstId = -1;
        secondId = -1;
        thirdId = "";
        foreId = -1;
        fiveId = "";
        sixId = -1;
        sevenId = -1;
        tvFirst.setText(null);
        tvSecond.setText(null);
        tvThird.setText(null);
        tvFore.setText(null);
        dataBeanList.clear();
        sellAdapter.notifyDataSetChanged();
        etGoodsName.setText(null);
        etDescription.setText(null);
        selectedPhotoList.clear();
        selectedVideoList.clear();
        Photo media = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
        selectedPhotoList.add(media);
        ap.notifyDataSetChanged();
        etPrice.setText("");
        tv_part_no.setText(null);
        tv_materialQuality.setText(null);
        ll_materialQuality.setVisibility(View.GONE);
        sixList.clear();
        sevenList.clear();
    }
}
