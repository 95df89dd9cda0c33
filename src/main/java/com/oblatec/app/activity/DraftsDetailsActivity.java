/*
 * Loads one seller's goods record by id and lets the user edit it. Depending on the mode string in
 * the intent, it then sends the record back as a draft, a relisting or a release, or it deletes or
 * unlists the goods. onCreate reads the extras and builds the attribute grid and the photo grid;
 * queryDraftGoods then fetches the record, and setInfo copies it into fields and views. Vehicle
 * brand, model and type, then fitting category and subcategory, are picked through a chain of list
 * dialogs: each pick stores an id, advances dialogType and fetches the next level, whose reply
 * opens the next dialog. On submit, upload validates the form, compresses and uploads local images
 * in parallel and collects their ImageBeans under mLock; checkVideo, issueGoods or deaftGoods then
 * send the request that getGoodsRequest builds. selectedPhotoList is shared by the grid, the album
 * pickers, the drag helper and the upload, and normally ends with a placeholder entry whose path
 * is empty.
 */
package com.oblatec.app.activity;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.bean.FittingAttributeListBean;
import com.oblatec.app.bean.ImageBean;
import com.oblatec.app.bean.SellImageBean;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.net.UpLoadCallBack;
import com.oblatec.app.request.IssueGoodsRequest;
import com.oblatec.app.response.BaseDataResponse;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.DraftsDetailsResponse;
import com.oblatec.app.response.TemplateAttributeResponse;
import com.oblatec.app.response.UploadResponse;
import com.oblatec.app.response.VehicleFittingResponse;
import com.oblatec.app.response.VhicleFirstResponse;
import com.oblatec.app.utils.CashierInputFilter;
import com.oblatec.app.utils.GlideEngine;
import com.oblatec.app.utils.VideoUtil;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ui.widget.dialog.ListDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 草稿详情
 */
@SuppressLint("SetTextI18n")
public class DraftsDetailsActivity extends BaseActivity {
    /**
     * Mode string from the "type" intent extra; the shown code handles "onSale", "offTheShelf",
     * "draft" and "tobeReviewed". It sets the button labels in onCreate, what cancel and confirm
     * do, the endpoint in deaftGoods and whether photo tiles are enabled. It is read in String
     * switch statements, which throw NullPointerException when it is null.
     */
    public String type;


    /**
     * ButterKnife routes these ids here. dialogType is set before clickDialog because showDialog
     * and the dialog's item click both read it to choose their list and next step. Cancel and
     * confirm change meaning with the mode: for listed or pending goods they delete or unlist. For
     * unlisted goods, confirm saves and then relists. Otherwise save and release both go through
     * upload with a different type.
     */
    @OnClick({R.id.iv_back, R.id.ll_brand, R.id.ll_model, R.id.ll_type, R.id.ll_parts, R.id.tv_save, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_brand://品牌
                dialogType = 1;
                clickDialog();
                break;
            case R.id.ll_model://车型
                dialogType = 2;
                clickDialog();
                break;
            case R.id.ll_type://型号
                dialogType = 3;
                clickDialog();
                break;
            case R.id.ll_parts://配件
                dialogType = 4;
                clickDialog();
                break;
            case R.id.tv_save://保存
                upload("draft");

                break;
            case R.id.tv_cancel://取消
                switch (this.type) {
                    case "onSale":
                    case "tobeReviewed":
                        //删除
                        deleteGoods();
                        break;
                    default:
                        //重置
                        resetInfo();
                        break;
                }
                break;
            case R.id.tv_confirm://发布
                switch (this.type) {
                    case "onSale":
                    case "tobeReviewed":
                        //下架
                        unshelvesGoods();
                        break;
                    case "offTheShelf":
                        // Set before upload so that, once deaftGoods has saved the edits (this
                        // mode posts to pullGoods), its reply goes on to shelvesGoods instead of
                        // closing the screen.
                        isXiaToShang = true;
                        //上架
                        upload("draft");
                        break;
                    default:
                        // Releasing runs the full validation in upload before issueGoods is
                        // reached.
                        upload("release");
                        //发布
                        break;
                }
                break;
        }

    }

    /**
     * Opens the level named by dialogType by fetching its list first; the fetch reply opens the
     * dialog. Levels 2 and 3 need the parent id, where -1 means not chosen, and show a toast
     * instead. Level 4 has no prerequisite. Level 5 does nothing here: the fitting subcategory is
     * reached only by picking a category in the level 4 dialog.
     */
    private void clickDialog() {
        switch (this.dialogType) {
            case 1://车型品牌
                getFirst();
                break;
            case 2://车型
                if (this.firstId != -1) {
                    getSecond(firstId);
                } else {
                    showToast("请先选择车型品牌");
                }
                break;
            case 3://型号
                if (this.secondId != -1) {
                    getThird(secondId);
                } else {
                    showToast("请先选择车型");
                }
                break;
            case 4:
                getFittingFirst();
                break;
            case 5:
                break;
        }

    }

    /**
     * Fetches the stored record for goodsId, adding infoStatus only when sysInfoStatus is
     * non-empty. videoId and videoPic are set before setInfo runs. videoPic is the first id of the
     * comma-separated arrayImage, so "35,36" gives "35". deleteImage later compares image ids to
     * it to tell when the video's cover is removed.
     */
    public void queryDraftGoods() {
        showProgressDialog(R.string.loading);
        String httpUrl = Constants.URL + "sellergoods/queryDraftGoods?goodsId=" + goodsId;
        if (!TextUtils.isEmpty(sysInfoStatus)) {
            httpUrl = httpUrl + "&infoStatus=" + sysInfoStatus;
        }
        NetClient.getNetClient().get(httpUrl, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                DraftsDetailsResponse draftsDetailsResponse = new Gson().fromJson(string, DraftsDetailsResponse.class);
                if (!TextUtils.isEmpty(draftsDetailsResponse.getData().getVideoId())) {
                    videoId = draftsDetailsResponse.getData().getVideoId();
                    videoPic = draftsDetailsResponse.getData().getArrayImage().split(",")[0];
                }
                // setInfo writes to views and notifies both adapters, so it is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取成功
                        setInfo(draftsDetailsResponse.getData());
                    }
                });
            }
        });

    }

    public TextView tvTitle;
    public RecyclerView recyclerview;
    public RecyclerView dragRV;

    /**
     * Adapter of the two-column attribute grid; it renders dataBeanList through the bind callback
     * set in initRecyclerView.
     */
    public CommonAdapter sellAdapter;
    public LinearLayout llBrand, llModel, llType, llParts;
    public TextView tvFirst, tvSecond, tvThird, tvFore;
    public EditText etGoodsName, etDescription, etPrice;
    /**
     * Rebuilt by initOptionPicker on each click of a select attribute, so it lists the options of
     * the attribute last clicked.
     */
    public OptionsPickerView pvOptions;
    /**
     * Options of the clicked select attribute; the list is cleared and refilled on each click and
     * handed to pvOptions.setPicker.
     */
    public List<FittingAttributeListBean.AppFittingTemplateValueDTOListBean> optionsItems = new ArrayList<>();//属性选项

    /**
     * -1 when the intent carries no "goodsId".
     */
    public int goodsId;


    /**
     * Backing list of the photo grid and the source for upload. Entries with an "http" path are
     * already on the server; the others are local files. A Photo with a null path is the trailing
     * "+" placeholder. After a video pick, the video entry sits at index 0.
     */
    public ArrayList<Photo> selectedPhotoList = new ArrayList<>(); //存储已经编辑的结果
    /**
     * Video picked in this session. It holds at most one, because the video album is limited to
     * one, and it is cleared when its tile at position 0 is deleted.
     */
    public ArrayList<Photo> selectedVideoList = new ArrayList<>(); //存储已经编辑的结果
    /**
     * Scratch list that onActivityResult uses to rebuild selectedPhotoList with videos first.
     */
    public ArrayList<Photo> selectedList = new ArrayList<>(); //存储已经编辑的结果
    /**
     * Adapter for dragRV; it is given selectedPhotoList itself, so changes to that list show after
     * a notify.
     */
    public Ap ap;
    /**
     * Id and URL pairs of images the server already holds, filled by setInfo. upload maps "http"
     * grid paths back to ids through it, deleteImage drops entries from it and issueGoods takes a
     * preview URL from it.
     */
    public ArrayList<SellImageBean> sellImageBeans = new ArrayList<>();//服务器的图片
    /**
     * Id of a video already stored with the goods. While it is non-empty, picking another video is
     * refused, and getGoodsRequest re-sends it with the first image as its cover.
     */
    public String videoId;//图片的视频ID
    /**
     * Holds an image id, not a URL: the cover image of the stored video.
     */
    public String videoPic;//视频封面

    /**
     * sellAdapter and ap are created before queryDraftGoods because its reply calls setInfo, which
     * notifies both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts_details);
        ButterKnife.bind(this);
        goodsId = getIntent().getIntExtra("goodsId", -1);
        this.type = getIntent().getStringExtra("type");
        this.sysInfoStatus = getIntent().getStringExtra("sysInfoStatus");
        tvTitle.setText("商品详情");
        initRecyclerView();

        //"+"
        Photo easyPhotosItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
        // The placeholder, a Photo with a null path, renders as the "+" tile; the grid, upload and
        // the drag helper all treat an empty path as this tile.
        selectedPhotoList.add(easyPhotosItem);
        dragRV.setLayoutManager(new GridLayoutManager(this, 4));
        ap = new Ap<>(DraftsDetailsActivity.this, selectedPhotoList);
        dragRV.setAdapter(ap);
        // Attaching the helper enables long-press drag reordering of the tiles.
        helper.attachToRecyclerView(dragRV);
        //查询草稿
        queryDraftGoods();
        // The same CashierInputFilter guards input in the numeric attribute dialog.
        InputFilter[] filters = {new CashierInputFilter()};
        etPrice.setFilters(filters);
        TextView tv_save = findViewById(R.id.tv_save);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        // Pending goods also get every picker row and text field disabled, and Ap disables their
        // tiles too. Listed goods keep their fields enabled but only offer delete and unlist.
        // Unlisted goods lose the save button, which leaves confirm to save and relist.
        switch (this.type) {
            case "onSale"://在售
                tv_save.setVisibility(View.GONE);
                tv_cancel.setText("删除商品");
                tv_confirm.setBackgroundResource(R.drawable.round_red_26);
                tv_confirm.setTextColor(Color.parseColor("#FFFFFF"));
                tv_confirm.setText("下架商品");
                break;
            case "offTheShelf"://下架
                tv_save.setVisibility(View.GONE);
                break;
            case "draft"://草稿
                break;
            case "tobeReviewed"://待审核
                tv_save.setVisibility(View.GONE);
                tv_cancel.setText("删除商品");
                tv_confirm.setBackgroundResource(R.drawable.round_red_26);
                tv_confirm.setTextColor(Color.parseColor("#FFFFFF"));

                tv_confirm.setText("下架商品");
                llBrand.setEnabled(false);
                llModel.setEnabled(false);
                llParts.setEnabled(false);
                llType.setEnabled(false);
                etGoodsName.setEnabled(false);
                etDescription.setEnabled(false);
                etPrice.setEnabled(false);
                break;
            default:
                break;
        }


    }


    /**
     * Builds the two-column attribute grid over dataBeanList. The list object is shared, so later
     * clear and addAll calls followed by a notify are enough to refresh it.
     */
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);

        sellAdapter = new CommonAdapter(DraftsDetailsActivity.this, R.layout.item_sell_left, dataBeanList);
        // Binds one attribute. The cast fixes the item type to FittingAttributeListBean, which is
        // what dataBeanList holds.
        sellAdapter.setItemDataListener((CommonAdapter.ItemDataListener<FittingAttributeListBean>) (commonViewHolder, item) -> {
            ImageView iv_bottom = commonViewHolder.getView(R.id.iv_bottom);
            ImageView iv_side = commonViewHolder.getView(R.id.iv_side);
            ImageView ivIcon = commonViewHolder.getView(R.id.iv_icon);
            TextView tvTitle = commonViewHolder.getView(R.id.tv_title);
            TextView tvType = commonViewHolder.getView(R.id.tv_type);
            TextView tv_must = commonViewHolder.getView(R.id.tv_must);

            // Two-column grid: the cells in the last row hide their bottom divider. With an even
            // count, the last two cells do this. With an odd count, only the lone last cell does,
            // and it also hides its side divider. For example, with 5 items only index 4 does so;
            // with 6 items, indexes 4 and 5 do. A reused cell shows both dividers again first.
            iv_bottom.setVisibility(View.VISIBLE);
            iv_side.setVisibility(View.VISIBLE);
            if (dataBeanList.size() % 2 == 0) {
                if ((commonViewHolder.getPosition() == dataBeanList.size() - 1) || (commonViewHolder.getPosition() == dataBeanList.size() - 2)) {

                    iv_bottom.setVisibility(View.INVISIBLE);
                }
            } else {
                if (commonViewHolder.getPosition() == dataBeanList.size() - 1) {
                    iv_bottom.setVisibility(View.INVISIBLE);
                    iv_side.setVisibility(View.INVISIBLE);
                }

            }
            tvType.setText(item.getAttributeName());
            // Type 0 is a select. The first option flagged "1" is shown; with none flagged, or no
            // options at all, the hint is "选择" followed by the attribute name.
            if (item.getAttributeType() == 0) {
                ivIcon.setVisibility(View.VISIBLE);

                int index = -1;
                if (item.getAppFittingTemplateValueDTOList() != null && item.getAppFittingTemplateValueDTOList().size() > 0) {
                    for (int i = 0; i < item.getAppFittingTemplateValueDTOList().size(); i++) {
                        if (item.getAppFittingTemplateValueDTOList().get(i).getFlag() != null && item.getAppFittingTemplateValueDTOList().get(i).getFlag().equals("1")) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        tvTitle.setHint("");
                        tvTitle.setText(item.getAppFittingTemplateValueDTOList().get(index).getAttributeValue());
                    } else {
                        tvTitle.setText("");
                        tvTitle.setHint("选择" + item.getAttributeName());
                    }


                } else {
                    tvTitle.setText("");
                    tvTitle.setHint("选择" + item.getAttributeName());
                }

            } else if (item.getAttributeType() == 1 || item.getAttributeType() == 2) {
                // Text and number attributes keep their value in element 0, so that element must
                // exist. An empty value shows the "输入" hint instead.
                ivIcon.setVisibility(View.INVISIBLE);
                if (item.getAppFittingTemplateValueDTOList().size() > 0 && !TextUtils.isEmpty(item.getAppFittingTemplateValueDTOList().get(0).getAttributeValue())) {
                    tvTitle.setHint("");
                    tvTitle.setText(item.getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
                } else {
                    tvTitle.setText("");
                    tvTitle.setHint("输入" + item.getAttributeName());
                }
            }


            // required == 0 marks a mandatory attribute, the same rule that upload applies on
            // release.
            if (item.getRequired() == 0) {
                tv_must.setVisibility(View.VISIBLE);
            } else {
                tv_must.setVisibility(View.GONE);
            }
        });
        sellAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Attributes whose edit field is "1" are read-only, so the click is ignored.
                if ("1".equals(dataBeanList.get(position).getEdit())) {
                    return;
                }
                switch (dataBeanList.get(position).getAttributeType()) {
                    case 0://选项
                        // Saved for the picker callback, which finds the attribute by this
                        // position after the picker closes.
                        clickPostion = position;
                        optionsItems.clear();
                        optionsItems.addAll(dataBeanList.get(position).getAppFittingTemplateValueDTOList());
                        initOptionPicker(dataBeanList.get(position).getAttributeName());
                        if (pvOptions != null) {
                            pvOptions.show();
                        }
                        break;
                    case 1://文本
                        showTextDialog(dataBeanList.get(position).getAttributeName(), position);
                        break;
                    case 2://数字
                        showNumDialog(dataBeanList.get(position).getAttributeName(), position);
                        break;
                }


            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        sellAdapter.setHasStableIds(true);
        recyclerview.setAdapter(sellAdapter);

    }

    public List<FittingAttributeListBean> dataBeanList = new ArrayList<>();//车型配件属性列表
    /**
     * Loads the attribute template for a fitting subcategory and vehicle type and replaces
     * dataBeanList with it, dropping any values entered before. Each select attribute that has
     * options gets its first option flagged "1", so it starts with a value: with options [A, B]
     * the grid shows A until another option is picked.
     */
    public void getFittingTemplate(String fittingSecondId, String vehicleModelThird) {
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/fittingTemplateAttributeForSecondId?fittingSecondId=" + fittingSecondId + "&vehicleModelThird=" + vehicleModelThird, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                TemplateAttributeResponse templateAttributeResponse = new Gson().fromJson(string, TemplateAttributeResponse.class);

                // The adapter's list changes on the UI thread, just before it is told.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dataBeanList.clear();
                        dataBeanList.addAll(templateAttributeResponse.getData());

                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (dataBeanList.get(i).getAttributeType() == 0 && dataBeanList.get(i).getAppFittingTemplateValueDTOList() != null && dataBeanList.get(i).getAppFittingTemplateValueDTOList().size() > 0) {
                                dataBeanList.get(i).getAppFittingTemplateValueDTOList().get(0).setFlag("1");
                            }
                        }

                        //获取成功
                        sellAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Raw lists for each picker level. The two fitting levels are converted to this bean type so
     * that one dialog adapter can show all five.
     */
    public ArrayList<VhicleFirstResponse.DataBean> firstList = new ArrayList<>();//厂商车型获取
    public ArrayList<VhicleFirstResponse.DataBean> secondList = new ArrayList<>();//品牌车型获取
    public ArrayList<VhicleFirstResponse.DataBean> thirdList = new ArrayList<>();//型号获取
    public ArrayList<VhicleFirstResponse.DataBean> fourthList = new ArrayList<>();//配件一级分类获取
    public ArrayList<VhicleFirstResponse.DataBean> fiveList = new ArrayList<>();//配件二级分类获取
    /**
     * The list the open dialog shows; showDialog refills it from the current level's list, and
     * dialogAdapter holds it.
     */
    public ArrayList<VhicleFirstResponse.DataBean> commonList = new ArrayList<>();//公共bean
    public String firstName = "";  //品牌车型
    public String secondName = "";  //车型
    public String thirdName = "";//型号

    public String foreName = "";
    public String fiveName = "";

    /**
     * For int ids, -1 means not chosen; thirdId and fiveId use "" for that.
     */
    public int firstId = -1;  //品牌车型
    public int secondId = -1;  //车型
    public String thirdId = "";//型号

    public int foreId = -1;
    public String fiveId = "";

    /**
     * Current picker level. showDialog uses it to choose the list and title, and a click in the
     * dialog advances it so that the next fetched list opens as the next level.
     */
    public int dialogType = 1;   //1.品牌  2.车型   3.型号    4.配件 5.配装


    public View view;

    /**
     * 获取厂商品牌
     */
    public void getFirst() {
        // POSTs an empty body, replaces firstList, then opens the dialog on the UI thread. The
        // dialog's content follows dialogType, not which fetch returned, so dialogType must
        // already be 1 here.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().post(Constants.URL + "carport/vehicleFirst", "", new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(string, VhicleFirstResponse.class);
                firstList.clear();
                firstList.addAll(vhicleFirstResponse.getData());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取成功
                        showDialog();
                    }
                });
            }
        });
    }

    /**
     * 获取车型
     */
    public void getSecond(int firstId) {
        showProgressDialog(R.string.loading);
        // Replaces secondList with the models of brand firstId and opens the dialog. It is called
        // from clickDialog and after a brand pick, both with dialogType at 2.
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleSecond?id=" + firstId, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(string, VhicleFirstResponse.class);
                secondList.clear();
                secondList.addAll(vhicleFirstResponse.getData());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取成功
                        showDialog();
                    }
                });
            }
        });
    }

    /**
     * 获取三级分类
     */
    public void getThird(int secondId) {
        showProgressDialog(R.string.loading);
        // Same for the types of model secondId; dialogType is 3 on both call paths.
        NetClient.getNetClient().get(Constants.URL + "carport/vehicleThird?id=" + secondId, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                VhicleFirstResponse vhicleFirstResponse = new Gson().fromJson(string, VhicleFirstResponse.class);
                thirdList.clear();
                thirdList.addAll(vhicleFirstResponse.getData());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取成功
                        showDialog();
                    }
                });
            }
        });
    }

    public void getFittingFirst() {
        // Fitting categories come in another bean type. Each is copied into a
        // VhicleFirstResponse.DataBean, with the fitting name in vehicleModelName, so the shared
        // dialog can show it. Reached from clickDialog and after a type pick, both with dialogType
        // at 4.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/vehicleFittingFirst", new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                VehicleFittingResponse vehicleFittingResponse = new Gson().fromJson(string, VehicleFittingResponse.class);
                List<VehicleFittingResponse.DataBean> list = vehicleFittingResponse.getData();
                fourthList.clear();
                for (int i = 0; i < list.size(); i++) {
                    VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
                    dataBean.setId(list.get(i).getId());
                    dataBean.setImage(list.get(i).getImage());
                    dataBean.setVehicleModelName(list.get(i).getVehicleFittingName());
                    fourthList.add(dataBean);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取成功
                        showDialog();
                    }
                });
            }
        });
    }

    public void getFittingSecond(int fittingFirstId) {
        // Same conversion for the subcategories of fittingFirstId, into fiveList; called after a
        // category pick, with dialogType at 5.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/vehicleFittingSecond?fittingFirstId=" + fittingFirstId, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                VehicleFittingResponse vehicleFittingResponse = new Gson().fromJson(string, VehicleFittingResponse.class);
                List<VehicleFittingResponse.DataBean> list = vehicleFittingResponse.getData();

                fiveList.clear();
                for (int i = 0; i < list.size(); i++) {
                    VhicleFirstResponse.DataBean dataBean = new VhicleFirstResponse.DataBean();
                    dataBean.setId(list.get(i).getId());
                    dataBean.setImage(list.get(i).getImage());
                    dataBean.setVehicleModelName(list.get(i).getVehicleFittingName());
                    fiveList.add(dataBean);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取成功
                        showDialog();
                    }
                });
            }
        });
    }


    public CommonAdapter dialogAdapter;
    private void showDialog() {
        // Builds a fresh ListDialog on each call. commonList is cleared and refilled from the
        // current level's list. Levels 2, 3 and 5 put the parent's name in the title, so after
        // picking brand X the title reads "选择车型(X)".
        ListDialog myDialog = new ListDialog(this);
        myDialog.show();
        commonList.clear();
        switch (this.dialogType) {
            case 1:
                commonList.addAll(firstList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择品牌");
                break;
            case 2:
                commonList.addAll(secondList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择车型" + "(" + firstName + ")");
                break;
            case 3:
                commonList.addAll(thirdList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择型号" + "(" + secondName + ")");
                break;
            case 4:
                commonList.addAll(fourthList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择配件大类");
                break;
            case 5:
                commonList.addAll(fiveList);
                ((TextView) myDialog.findViewById(R.id.tv_title)).setText("选择配件大类" + "(" + foreName + ")");

                break;
        }
        myDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        initDialogRecycler(myDialog.findViewById(R.id.recyclerviewDialog), myDialog);
    }

    /**
     * Binds commonList into the dialog list, showing each entry's icon and name.
     */
    private void initDialogRecycler(RecyclerView rv, ListDialog myDialog) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        dialogAdapter = new CommonAdapter(DraftsDetailsActivity.this, R.layout.item_sell_dialog, commonList);
        dialogAdapter.setItemDataListener((CommonAdapter.ItemDataListener<VhicleFirstResponse.DataBean>) (commonViewHolder, item) -> {
            ImageView ivIcon = commonViewHolder.getView(R.id.iv_icon);
            Glide.with(DraftsDetailsActivity.this).load(item.getImage()).into(ivIcon);
            TextView tvTitle = commonViewHolder.getView(R.id.tv_title);
            tvTitle.setText(item.getVehicleModelName());
        });
        dialogAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // A click stores the picked id and name, clears the levels below it, advances
                // dialogType and starts the next fetch. The next dialog opens when that fetch
                // returns, so a single brand pick leads on through the model, type and fitting
                // dialogs.
                switch (dialogType) {
                    case 1:
                        // Example: picking a brand with id 7 sets firstId to 7, clears model and
                        // type, and getSecond(7) then opens the model dialog.
                        dialogType = 2;
                        //品牌车型
                        firstId = firstList.get(position).getId();
                        firstName = firstList.get(position).getVehicleModelName();
                        tvFirst.setText(firstName);

                        //手动清除二级分类
                        secondId = -1;
                        secondName = "";
                        tvSecond.setText(secondName);

                        //手动清除型号分类
                        thirdId = "";
                        thirdName = "";
                        tvThird.setText(thirdName);

                        getSecond(firstId);
                        break;
                    case 2:
                        dialogType = 3;
                        //车型
                        secondId = secondList.get(position).getId();
                        secondName = secondList.get(position).getVehicleModelName();
                        tvSecond.setText(secondName);
                        //手动清除型号分类
                        thirdId = "";
                        thirdName = "";
                        tvThird.setText(thirdName);


                        getThird(secondId);

                        break;
                    case 3:
                        // A type pick opens the fitting category dialog next. If a subcategory is
                        // already chosen, the template is reloaded for the new type, which
                        // replaces the attribute values.
                        dialogType = 4;
                        //型号
                        thirdId = thirdList.get(position).getId() + "";
                        thirdName = thirdList.get(position).getVehicleModelName();
                        tvThird.setText(thirdName);
                        getFittingFirst();
                        if (!TextUtils.isEmpty(fiveId)) {
                            getFittingTemplate(fiveId,thirdId);
                        }
                        break;
                    case 4:
                        // The category changes, so the old subcategory id is cleared; tvFore keeps
                        // its previous text until a subcategory is picked.
                        dialogType = 5;
                        foreId = fourthList.get(position).getId();
                        foreName = fourthList.get(position).getVehicleModelName();
                        tvFore.setText(foreName);

                        //手动清除二级分类
                        fiveId = "";
                        fiveName = "";

                        getFittingSecond(foreId);

                        break;
                    case 5:
                        // Last level: dialogType stays 5, and the template for this subcategory
                        // and the current type replaces dataBeanList. tvFore joins both names with
                        // a space.
                        fiveId = fiveList.get(position).getId() + "";
                        fiveName = fiveList.get(position).getVehicleModelName();
                        tvFore.setText(foreName + " " + fiveName);
                        getFittingTemplate(fiveId,thirdId);

                        break;
                }
                // The dialog is dismissed after the next fetch starts; the next dialog appears
                // when that fetch returns.
                myDialog.dismiss();
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        dialogAdapter.setHasStableIds(true);
        rv.setAdapter(dialogAdapter);

    }

    /**
     * 打开选项选择器
     */
    private void initOptionPicker(String text) {
        // Builds a new picker for each click. On submit, every option of the attribute at
        // clickPostion is flagged "0" and the one at options1 is flagged "1"; that flag is what
        // the grid shows. The second and third columns are not used.
        pvOptions = new OptionsPickerBuilder(DraftsDetailsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                for (int i = 0; i < dataBeanList.get(clickPostion).getAppFittingTemplateValueDTOList().size(); i++) {
                    dataBeanList.get(clickPostion).getAppFittingTemplateValueDTOList().get(i).setFlag("0");
                }
                dataBeanList.get(clickPostion).getAppFittingTemplateValueDTOList().get(options1).setFlag("1");
                sellAdapter.notifyDataSetChanged();
            }

        }).setTitleText(text)

                .setTitleColor(getResources().getColor(R.color.black))
                .setTitleBgDrawable(getResources().getDrawable(R.drawable.round_yellow_top_12))
                .setTitleSize(14)
                .setCancelText("取消")//取消
                .setCancelColor(getResources().getColor(R.color.black))
                .setSubmitText("完成")//完成
                .setSubmitColor(getResources().getColor(R.color.black))
                .setSubCalSize(13)
                .setContentTextSize(20)
                .setTitleTypeFace(Typeface.DEFAULT_BOLD)
                .setTypeFace(Typeface.MONOSPACE)
                .setDividerColor(Color.parseColor("#DCDCDC"))
                .setOutSideColor(Color.TRANSPARENT)
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setTextColorOut(Color.parseColor("#969799"))
                .setLineSpacingMultiplier(3.0F)
                .setContentTextSize(15)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        // optionsItems holds the attribute's own option objects in the same order, so the picker's
        // index matches the index into the value list used above.
        pvOptions.setPicker(optionsItems);//设置选项
    }


    /**
     * Validates the form for the given type, "draft" or "release", then gathers the images. list
     * is a copy of the grid without its trailing placeholder. This needs at least one entry in
     * selectedPhotoList, which the placeholder normally provides.
     */
    private void upload(String type) {
        ArrayList<Photo> list = new ArrayList<>();
        list.addAll(selectedPhotoList);
        if (TextUtils.isEmpty(list.get(list.size() - 1).path)) {
            list.remove(list.size() - 1);
        }

        // Each failed check either sets toastContent with isNext false, for the toast at the end,
        // or shows its own toast and returns at once; both stop the save. A draft needs only a
        // title. A release also needs brand, model, type, fitting category and subcategory, every
        // mandatory attribute, numbers in range, a description, an image and a non-zero price.
        String toastContent = "";
        boolean isNext = true;
        if (TextUtils.isEmpty(etGoodsName.getText().toString())) {
            isNext = false;
            toastContent = "请输入商品标题";
        } else if ("release".equals(type) && firstId == -1) {
            isNext = false;
            toastContent = "请选择车型品牌";
        } else if ("release".equals(type) && secondId == -1) {
            isNext = false;
            toastContent = "请选择车型";
        } else if ("release".equals(type) && TextUtils.isEmpty(thirdId)) {
            isNext = false;
            toastContent = "请选择型号";
        } else if ("release".equals(type) && foreId == -1) {
            showToast("请选择配件大类");
            return;
        } else if ("release".equals(type) && TextUtils.isEmpty(fiveId)) {
            showToast("请选择配件大类");
            return;
        } else {
            if (("release").equals(type)) {
                for (int i = 0; i < dataBeanList.size(); i++) {
                    FittingAttributeListBean fa = dataBeanList.get(i);
                    // Attributes with required == 0 are mandatory, matching the marker shown in
                    // the list. A select attribute's value is its chosen option's.
                    if (fa.getRequired() == 0 && TextUtils.isEmpty(fa.getChosenValue())) {
                        isNext = false;
                        if (fa.getAttributeType() != 0) {
                            toastContent = "请输入" + fa.getAttributeName();
                        } else {
                            toastContent = "请选择" + fa.getAttributeName();
                        }
                        showToast(toastContent);
                        return;
                    }

                }

                // Number attributes that have a value are parsed and compared to the inclusive
                // range in element 0: with a range of 1 to 100, 150 fails and 100 passes.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    FittingAttributeListBean fa = dataBeanList.get(i);
                    if (!TextUtils.isEmpty(fa.getAppFittingTemplateValueDTOList().get(0).getAttributeValue()) && fa.getAttributeType() == 2) {
                        double number = Double.parseDouble(fa.getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
                        if (number < fa.getAppFittingTemplateValueDTOList().get(0).getRangeStart() || number > fa.getAppFittingTemplateValueDTOList().get(0).getRangeEnd()) {
                            isNext = false;
                            toastContent = fa.getAttributeName() + "不在数值范围内" + "(" + fa.getAppFittingTemplateValueDTOList().get(0).getRangeStart() + "~" + fa.getAppFittingTemplateValueDTOList().get(0).getRangeEnd() + ")";
                            showToast(toastContent);
                            return;
                        }
                    }
                }


                if (TextUtils.isEmpty(etDescription.getText().toString())) {
                    isNext = false;
                    toastContent = "请输入详情描述";
                } else if (list.size() == 0) {
                    isNext = false;
                    toastContent = "请添加图片";
                } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    isNext = false;
                    toastContent = "请输入价格";
                } else {
                    // Parsing also normalizes the field to Java's double text, so "12" becomes
                    // "12.0"; that text is what the request and the success screen later use. Text
                    // that does not parse stops the save with a toast.
                    try {
                        double p = Double.parseDouble(etPrice.getText().toString());
                        etPrice.setText(p + "");
                    } catch (Exception e) {
                        toastContent = "请输入正确的价格";
                        showToast(toastContent);
                        return;
                    }

                    // Reparses the normalized text, so any zero, such as "0.00", is refused.
                    if (Double.parseDouble(etPrice.getText().toString()) == 0) {
                        isNext = false;
                        toastContent = "价格不能为0";
                    }
                }
            }
        }
        if (isNext) {
            //判断图片是否需要上传
            imageBeans.clear();
            int picNumber = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).path.contains("http")) {
                    ImageBean imageBean = new ImageBean();
                    for (int j = 0; j < sellImageBeans.size(); j++) {
                        if (list.get(i).path.equals(sellImageBeans.get(j).getUrl())) {
                            imageBean.setId(Integer.parseInt(sellImageBeans.get(j).getId()));
                        }
                    }

                    imageBean.setNum(i);
                    imageBeans.add(imageBean);
                    picNumber++;
                }
            }

            // When every image is remote, or there are none, nothing is uploaded and the request
            // is sent at once.
            if (picNumber == list.size()) {
                if (type.equals("release")) {
                    issueGoods();
                } else {
                    deaftGoods();
                }
                return;
            }
            // With a single grid entry, deaftGoods runs without any upload.
            if (selectedPhotoList.size() == 1) {
                deaftGoods();
                return;
            }

            // Each local entry is compressed and uploaded separately, and its index i travels with
            // the upload as num so the reply knows its slot. The progress dialog stays up until a
            // failure or the final request closes it.
            showProgressDialog(R.string.loading);
            for (int i = 0; i < selectedPhotoList.size(); i++) {
                String filePath = selectedPhotoList.get(i).path;
                if (!TextUtils.isEmpty(filePath)) {
                    if (!filePath.contains("http")) {
                        File file;
                        // A video entry is not uploaded here. Instead a JPEG thumbnail is written
                        // to avater.jpg under Constants.getPath() and uploaded in the video's slot
                        // as its cover; checkVideo uploads the video file afterwards. The file is
                        // deleted and recreated each time.
                        if (selectedPhotoList.get(i).type.equals("video/mp4")) {
                            File dir = new File(Constants.getPath());
                            file = new File(dir, "avater.jpg");
                            if (file.exists()) {
                                file.delete();
                            }
                            try {
                                file.createNewFile();

                                FileOutputStream fos = null;
                                String videoPath = selectedPhotoList.get(i).path;

                                Bitmap bitmap = VideoUtil.getVideoThumb(videoPath);
                                fos = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(selectedPhotoList.get(i).path);
                        }
                        // Copy of i for the callback, since an inner class can only capture
                        // effectively final locals.
                        int finalI = i;
                        // Luban leaves files under 100 KB as they are and writes compressed copies
                        // to Constants.getPath(); the predicate keeps GIFs out of compression.
                        Luban.with(this)
                                .load(file)
                                .ignoreBy(100)
                                .setFocusAlpha(false)
                                .setTargetDir(Constants.getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        Log.e("dev", "压缩成功");
                                        NetClient.getNetClient().upload(Constants.UPLOAD_URL, file.getPath(), finalI, new UpLoadCallBack() {
                                            @Override
                                            public void onFailure(String failureMsg) {
                                                closeProgressDialog();
                                                showToast(failureMsg);
                                            }

                                            @Override
                                            public void onUpLoad(String string, int num) {

                                                Log.e("dev", "上传成功");
                                                UploadResponse uploadResponse = new Gson().fromJson(string, UploadResponse.class);
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.setId(uploadResponse.getData().getId());
                                                // Size comes from the grid entry at num; beans for
                                                // server images carry no size.
                                                imageBean.setHigh(selectedPhotoList.get(num).height);
                                                imageBean.setWide(selectedPhotoList.get(num).width);
                                                imageBean.setNum(num);
                                                // When a video was picked, slot 0 holds the video
                                                // entry, because onActivityResult puts videos first.
                                                // Its thumbnail is therefore typed 2, as the cover;
                                                // other images are type 0.
                                                if (num == 0 && selectedVideoList.size() > 0) {
                                                    imageBean.setType(2);
                                                } else {
                                                    imageBean.setType(0);
                                                }
                                                imageBean.setUrl(uploadResponse.getData().getUrl());
                                                // The add and the count check run together under
                                                // mLock, so the reply that brings the count to
                                                // list.size() starts checkVideo. For example, 2
                                                // server images and 3 uploads give 5 beans, and the
                                                // run goes on after the third upload, whatever order
                                                // the uploads finish in.
                                                synchronized (mLock) {
                                                    //有视频默认传0的位置
                                                    imageBeans.add(imageBean);
                                                    if (imageBeans.size() == list.size()) {
                                                        checkVideo(type);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        closeProgressDialog();
                                        showToast("图片压缩失败");
                                    }
                                })
                                .launch();

                    }
                }

            }
        } else {
            showToast(toastContent);

        }
    }

    public ImageBean videoBean;
    /**
     * Final step before sending. A video picked this session is uploaded from its original path
     * without compression, and its bean, type 1, becomes videoBean for getGoodsRequest. Otherwise
     * the request is sent at once. A failed upload closes the dialog and stops.
     */
    private void checkVideo(String type) {
        if (selectedVideoList.size() > 0) {
            // The num passed is the last grid index; getGoodsRequest appends videoBean at the end
            // rather than placing it by num.
            NetClient.getNetClient().upload(Constants.UPLOAD_URL, selectedVideoList.get(0).path, selectedPhotoList.size() - 1, new UpLoadCallBack() {
                @Override
                public void onFailure(String failureMsg) {
                    closeProgressDialog();
                    showToast(failureMsg);
                }

                @Override
                public void onUpLoad(String string, int number) {
                    Log.e("dev", "上传成功");
                    UploadResponse uploadResponse = new Gson().fromJson(string, UploadResponse.class);
                    videoBean = new ImageBean();
                    videoBean.setId(uploadResponse.getData().getId());
                    videoBean.setNum(number);
                    videoBean.setType(1);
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
     * Guards imageBeans while upload replies arrive.
     */
    public Object mLock = new Object();
    /**
     * Builds the request from fields and views; ids are sent as strings, with -1 or "" for
     * unchosen levels. imageBeans arrive in upload order, so each is put at index num: beans with
     * nums [2, 0, 1] end up at positions 0, 1 and 2. The nums must be 0..size-1, each used once; a
     * num outside that range throws IndexOutOfBoundsException.
     */
    public IssueGoodsRequest getGoodsRequest() {
        IssueGoodsRequest issueGoodsRequest = new IssueGoodsRequest();
        issueGoodsRequest.setGoodsId(goodsId + "");

        issueGoodsRequest.setGoods_name(etGoodsName.getText().toString());
        issueGoodsRequest.setDescription(etDescription.getText().toString());
        issueGoodsRequest.setPrice(etPrice.getText().toString());
        issueGoodsRequest.setVehicle_model_first(firstId + "");
        issueGoodsRequest.setVehicle_model_second(secondId + "");
        issueGoodsRequest.setVehicle_model_third(thirdId) ;
        issueGoodsRequest.setFitting_template_first(foreId + "");
        issueGoodsRequest.setFitting_template_second(fiveId);
        issueGoodsRequest.setAttributeIdList(dataBeanList);

        upLoadimageBeans.clear();
        upLoadimageBeans.addAll(imageBeans);
        for (int i = 0; i < imageBeans.size(); i++) {
            upLoadimageBeans.set(imageBeans.get(i).getNum(), imageBeans.get(i));
        }

        // Flag 1 marks goods with a video. That is either the one uploaded in checkVideo or the
        // stored videoId, which is re-sent with its num at the end of the list and with the first
        // image made its cover.
        if (selectedVideoList.size() > 0 || !TextUtils.isEmpty(videoId)) {
            issueGoodsRequest.setFlag(1);
            //存在视频
            if (selectedVideoList.size() > 0) {
                upLoadimageBeans.add(videoBean);
            } else {
                //以前就有的
                videoBean = new ImageBean();
                // Integer.parseInt throws NumberFormatException if videoId is not a number.
                videoBean.setId(Integer.parseInt(videoId));
                videoBean.setNum(upLoadimageBeans.size());
                videoBean.setType(1);
                upLoadimageBeans.add(videoBean);
                //把第一张图变成视频封面
                upLoadimageBeans.get(0).setType(2);
            }
        } else {
            issueGoodsRequest.setFlag(0);
        }
        issueGoodsRequest.setArrayImage(upLoadimageBeans);


        return issueGoodsRequest;
    }





    /**
     * 删除商品
     */
    public void deleteGoods() {
        // Deletes the goods by id. On a reply it shows the server message, sets result 200 and
        // closes.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/deleteGoods?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(string, BaseResponse.class);
                showToast(baseResponse.getMsg());
                setResult(200);
                finish();
            }
        });
    }

    /**
     * 保存草稿
     */
    public void deaftGoods() {
        // Chooses the endpoint by mode: "draft" posts to draftGoods and "offTheShelf" to
        // pullGoods. When isXiaToShang is set, the reply goes on to shelvesGoods, which closes the
        // progress dialog. Otherwise it shows the message, sets result 200 and closes.
        showProgressDialog(R.string.loading);
        String url = "";
        switch (type) {
            case "draft"://草稿
                url = "sellergoods/draftGoods";
                break;
            case "offTheShelf"://下架
                url = "sellergoods/pullGoods";
                break;
        }
        NetClient.getNetClient().post(Constants.URL + url, getGoodsRequest(), new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                if (isXiaToShang) {
                    shelvesGoods();
                } else {
                    closeProgressDialog();
                    BaseResponse baseResponse = new Gson().fromJson(string, BaseResponse.class);
                    showToast(baseResponse.getMsg());
                    setResult(200);
                    finish();
                }

            }
        });
    }

    /**
     * 发布商品
     */
    private void issueGoods() {
        // Opens no progress dialog of its own; the one from upload is closed here. On a reply it
        // opens ReleaseSuccessActivity with the goods id from the reply, the form text and a
        // preview image: the first non-empty URL among the server images, or else among the
        // uploaded beans.
        NetClient.getNetClient().post(Constants.URL + "sellergoods/issueGoods", getGoodsRequest(), new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                BaseDataResponse baseResponse = new Gson().fromJson(string, BaseDataResponse.class);
                showToast(baseResponse.getMsg());

                //获取图片Url
                String url = "";
                for (SellImageBean sellImageBean : sellImageBeans) {
                    if (!TextUtils.isEmpty(sellImageBean.getUrl())) {
                        url = sellImageBean.getUrl();
                        break;
                    }
                }

                if (TextUtils.isEmpty(url)) {
                    for (ImageBean imageBean : upLoadimageBeans) {
                        if (!TextUtils.isEmpty(imageBean.getUrl())) {
                            url = imageBean.getUrl();
                            break;
                        }
                    }
                }
                //跳转发布成功
                startActivity(new Intent(DraftsDetailsActivity.this, ReleaseSuccessActivity.class)
                        .putExtra("goodsId", baseResponse.getData())
                        .putExtra("goodsName", etGoodsName.getText().toString())
                        .putExtra("description", etDescription.getText().toString())
                        .putExtra("imgUrl", url)
                        .putExtra("type", foreName + " " + fiveName)
                        .putExtra("model", firstName + "/" + secondName)
                        .putExtra("price", "¥ " + etPrice.getText().toString())
                );
                // Every path that closes after a reply sets this same result code, 200.
                setResult(200);
                finish();
            }
        });
    }

    /**
     * Set only by confirm in the offTheShelf mode; it makes deaftGoods chain into shelvesGoods.
     */
    public boolean isXiaToShang = false;//是否是下架商品-上架

    /**
     * Beans for one upload run, both server images and uploaded ones; cleared at the start of each
     * run and read by getGoodsRequest.
     */
    public List<ImageBean> imageBeans = new ArrayList<>();//上传服务器的文件
    /**
     * imageBeans in grid order plus any video bean; sent as arrayImage and scanned by issueGoods
     * for a preview URL.
     */
    public List<ImageBean> upLoadimageBeans = new ArrayList<>();

    /**
     * From the intent; forwarded as infoStatus by queryDraftGoods when non-empty.
     */
    public String sysInfoStatus;//当前状态

    /**
     * 下架商品
     */
    public void unshelvesGoods() {
        // Unlists the goods by id; like deleteGoods, it closes with result 200 after a reply.
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "sellergoods/unshelvesGoods?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(string, BaseResponse.class);
                showToast(baseResponse.getMsg());
                setResult(200);
                finish();

            }
        });
    }

    /**
     * 上架商品
     */
    private void shelvesGoods() {
        // Second half of relisting. It starts from deaftGoods's reply, after the edits are saved,
        // and closes the progress dialog that deaftGoods opened.
        NetClient.getNetClient().get(Constants.URL + "sellergoods/shelvesGoods?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String failureMsg) {
                closeProgressDialog();
                showToast(failureMsg);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(string, BaseResponse.class);
                showToast(baseResponse.getMsg());
                setResult(200);
                finish();

            }
        });
    }

    /**
     * 重置已选的Info
     */
    public void resetInfo() {
        // Returns the form to empty: no vehicle or fitting choice, no attributes, no server images
        // or stored video, and a grid holding only the placeholder. goodsId and type stay, so a
        // later save still targets the same goods.
        firstId = -1;  //品牌车型
        secondId = -1;  //车型
        thirdId = "";//型号

        foreId = -1;
        fiveId = "";
        firstName = "";
        secondName = "";
        thirdName = "";
        foreName = "";
        fiveName = "";
        // The server's images and video go with the reset grid.
        sellImageBeans.clear();
        videoId = "";
        videoPic = "";

        //手动重置控件info
        tvFirst.setText(null);
        tvSecond.setText(null);
        tvThird.setText(null);
        tvFore.setText(null);
        // Attributes come back only when a fitting subcategory is picked again.
        dataBeanList.clear();
        sellAdapter.notifyDataSetChanged();

        etGoodsName.setText(null);
        etDescription.setText(null);

        //"+"
        selectedPhotoList.clear();
        selectedVideoList.clear();
        Photo easyPhotosItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
        selectedPhotoList.add(easyPhotosItem);
        ap.notifyDataSetChanged();
        etPrice.setText("");
    }

    /**
     * Copies the stored record into state and views. arrayImage and imageUrl are parallel comma
     * lists: "11,12" with "a,b" gives id 11 at a and id 12 at b. If imageUrl has fewer parts than
     * arrayImage, the loop throws ArrayIndexOutOfBoundsException. With a null imageUrl no server
     * images are kept. Entries are appended to sellImageBeans, which is not cleared here.
     */
    public void setInfo(DraftsDetailsResponse.DataBean dataBean) {
        firstId = dataBean.getVehicleFirstId();  //品牌车型
        firstName = dataBean.getVehicleFirstName();  //品牌车型
        secondId = dataBean.getVehicleSecondId();  //车型
        secondName = dataBean.getVehicleSecondName();  //车型

        // The concatenation turns the numeric id into the string form that thirdId and fiveId use.
        thirdId = "" + dataBean.getVehicleThirdId();//型号
        thirdName = dataBean.getVehicleThirdName();//型号

        foreId = dataBean.getFittingFirstId();
        foreName = dataBean.getFittingFirstName();
        fiveId = "" + dataBean.getFittingSecondId();
        fiveName = dataBean.getFittingSecondName();

        //手动重置控件info
        tvFirst.setText(dataBean.getVehicleFirstName());
        tvSecond.setText(dataBean.getVehicleSecondName());
        tvThird.setText(dataBean.getVehicleThirdName());
        tvFore.setText(dataBean.getFittingFirstName() + " " + dataBean.getFittingSecondName());

        dataBeanList.clear();
        dataBeanList.addAll(dataBean.getFittingAttributeList());
        sellAdapter.notifyDataSetChanged();

        etGoodsName.setText(dataBean.getGoodsName());
        etDescription.setText(dataBean.getDescription());

        //图片服务器查询
        String[] ids = dataBean.getArrayImage().split(",");
        if (dataBean.getImageUrl() != null) {
            String[] imageUrls = dataBean.getImageUrl().split(",");

            for (int i = 0; i < ids.length; i++) {
                SellImageBean sellImageBean = new SellImageBean();
                sellImageBean.setId(ids[i]);
                sellImageBean.setUrl(imageUrls[i]);
                sellImageBeans.add(sellImageBean);
            }
        }
        // The grid is rebuilt with one entry per server image, each built from its URL.
        selectedPhotoList.clear();
        if (sellImageBeans.size() > 0) {
            for (int i = 0; i < sellImageBeans.size(); i++) {
                Photo photoItem = new Photo(null, null, sellImageBeans.get(i).getUrl(), 0, 0, 0, 0, 0, null);
                selectedPhotoList.add(photoItem);
            }
        }

        // 30 is the grid limit, also used by the album count and onActivityResult; a full grid
        // gets no placeholder.
        if (!(sellImageBeans.size() == 30)) {
            Photo easyPhotosItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
            selectedPhotoList.add(easyPhotosItem);
        }
        ap.notifyDataSetChanged();

        etPrice.setText(dataBean.getPrice() + "");
    }

    /**
     * Merges album results into the grid: request 101 is the photo album and 102 the video album.
     * Both end by rebuilding selectedPhotoList as videos first, then the rest, so a video sits at
     * index 0, where upload and the delete button expect it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the lists untouched.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    // Drops the placeholder and the entries whose selected flag is set before
                    // appending the album's result. remove(i--) steps back so that the entry
                    // sliding into index i is checked too.
                    for (int i = 0; i < selectedPhotoList.size(); i++) {
                        if (selectedPhotoList.get(i).selected || TextUtils.isEmpty(selectedPhotoList.get(i).path)) {
                            selectedPhotoList.remove(i--);
                        }
                    }
                    selectedPhotoList.addAll(
                            data.getParcelableArrayListExtra("keyOfEasyPhotosResult")
                    );

                    // A placeholder is added only while there is room. With one video the limit is
                    // 29 entries, so 28 entries after the pick get a placeholder and 29 do not.
                    if ((selectedPhotoList.size() < 30 - selectedVideoList.size())) {
                        Photo easyPhotosItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
                        selectedPhotoList.add(easyPhotosItem);
                    }


                    selectedList.clear();


                    break;

                case 102:
                    // The new pick replaces the previous video. Video entries are removed from the
                    // grid before the rebuild below puts the list back at the front.
                    selectedVideoList.clear();
                    selectedVideoList.addAll(
                            data.getParcelableArrayListExtra("keyOfEasyPhotosResult")
                    );
                    selectedList.clear();
                    for (int i = 0; i < selectedPhotoList.size(); i++) {
                        if (selectedPhotoList.get(i).type != null) {
                            if (selectedPhotoList.get(i).type.equals("video/mp4")) {
                                selectedPhotoList.remove(i);
                            }
                        }
                    }
                    // If the grid is now over the limit, its last entry, normally the placeholder,
                    // is dropped.
                    if (selectedPhotoList.size() > 30 - selectedVideoList.size()) {
                        selectedPhotoList.remove(selectedPhotoList.size() - 1);
                    }
                    break;
                default:
                    // Unknown request codes leave the grid as it is.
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
     * Edits a text attribute in a dialog prefilled with element 0's value. Confirm stores the
     * trimmed text there and refreshes the grid; cancel keeps the old value.
     */
    private void showTextDialog(String name, int position) {
        Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_sell_text);
        myDialog.show();
        EditText editText = myDialog.findViewById(R.id.et_content);

        editText.setHint("请输入" + name);
        editText.setText(dataBeanList.get(position).getAppFittingTemplateValueDTOList().get(0).getAttributeValue());
        ((TextView) myDialog.findViewById(R.id.tv_title)).setText(name);
        myDialog.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBeanList.get(position).getAppFittingTemplateValueDTOList().get(0).setAttributeValue(editText.getText().toString().trim());

                sellAdapter.notifyDataSetChanged();

                myDialog.dismiss();
            }
        });


    }


    /**
     * Works like the text dialog, but input goes through CashierInputFilter and the layout
     * differs. The value is stored as text; on release, upload parses it and checks its range.
     */
    private void showNumDialog(String name, int position) {
        Dialog myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_sell_num);
        myDialog.show();
        EditText editText = myDialog.findViewById(R.id.et_content);
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});

        editText.setHint("请输入" + name);
        editText.setText(dataBeanList.get(position).getAppFittingTemplateValueDTOList().get(0).getAttributeValue());

        ((TextView) myDialog.findViewById(R.id.tv_title)).setText(name);
        myDialog.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        myDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBeanList.get(position).getAppFittingTemplateValueDTOList().get(0).setAttributeValue(editText.getText().toString().trim());
                sellAdapter.notifyDataSetChanged();
                myDialog.dismiss();
            }
        });


    }

    /**
     * Position in dataBeanList of the select attribute whose picker is open.
     */
    public int clickPostion;//点击的position

    /**
     * Removes the first server image with this URL. If a stored video exists and the removed
     * image's id is its cover (videoPic), the stored video is dropped too, which allows a new one
     * to be picked. Local file paths match no entry. Each entry needs a non-null URL.
     */
    public void deleteImage(String imageUrl) {
        for (int i = 0; i < sellImageBeans.size(); i++) {
            if (sellImageBeans.get(i).getUrl().equals(imageUrl)) {
                if (!TextUtils.isEmpty(videoId)) {
                    if (sellImageBeans.get(i).getId().equals(videoPic)) {
                        videoId = "";
                        videoPic = "";
                    }
                }
                sellImageBeans.remove(i);
                break;
            }
        }
    }

    /**
     * Grid adapter for photos and the video. It reads entries from selectedPhotoList directly and
     * takes its item count from stringList, which is that same list because ap is built with it.
     */
    public class Ap<T> extends RecyclerView.Adapter<Ap<T>.Vh> {

        public Context context;
        public List<T> stringList;

        public Ap(Context context, List<T> stringList) {
            super();
            this.context = context;
            this.stringList = stringList;
        }

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Vh(LayoutInflater.from(context).inflate(R.layout.item_girdview_pic, null));
        }

        @Override
        public void onBindViewHolder(Vh holder, int position) {
            // An empty path is the placeholder: it shows the add icon and has no delete button.
            if (TextUtils.isEmpty(selectedPhotoList.get(position).path)) {
                Glide.with(context).load(R.mipmap.icon_pic_add).into(holder.iv_pic);
                holder.iv_delete.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(selectedPhotoList.get(position).path).into(holder.iv_pic);
                holder.iv_delete.setVisibility(View.VISIBLE);

            }
            // Deleting drops the matching server record and clears the session video when it is
            // the tile at position 0. It then removes the entry and adds a placeholder if the last
            // entry is now a real image, so a full grid of 30 regains "+" after one delete.
            // position is the one captured at bind; notifyDataSetChanged rebinds so that the
            // listeners get current positions.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteImage(selectedPhotoList.get(position).path);
                    if (selectedVideoList.size() > 0) {
                        if (position == 0) {
                            selectedVideoList.clear();
                        }
                    }
                    selectedPhotoList.remove(position);
                    if (!TextUtils.isEmpty(selectedPhotoList.get(selectedPhotoList.size() - 1).path)) {
                        Photo easyPhotosItem = new Photo(null, null, null, 0, 0, 0, 0, 0, null);
                        selectedPhotoList.add(easyPhotosItem);
                    }
                    notifyDataSetChanged();
                }
            });
            // Only the last tile, and only when it is the placeholder, opens the sheet to add
            // photos or a video.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == ap.getItemCount() - 1) {
                        if (selectedPhotoList.get(position).path == null) {
                            setTheme(R.style.ActionSheetStyleiOS7);
                            ActionSheet.Builder builder = ActionSheet.createBuilder(DraftsDetailsActivity.this, getSupportFragmentManager());
                            builder.setCancelButtonTitle("取消");
                            builder.setOtherButtonTitles("照片", "视频");
                            builder.setCancelableOnTouchOutside(true);
                            builder.setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    if (index == 0) {
                                        // The album receives the current photos without the video
                                        // entry and may hold up to 30 minus the video count.
                                        ArrayList<Photo> list = new ArrayList<>();
                                        list.addAll(selectedPhotoList);
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).type != null) {
                                                if (list.get(i).type.equals("video/mp4")) {
                                                    list.remove(i);
                                                }
                                            }
                                        }
                                        AlbumBuilder albumBuilder = EasyPhotos.createAlbum(DraftsDetailsActivity.this, true, GlideEngine.getInstance());
                                        albumBuilder.setFileProviderAuthority("com.oblatec.app.fileprovider");
                                        albumBuilder.setCount(30 - selectedVideoList.size());//参数说明：最大可选中数量
                                        albumBuilder.setSelectedPhotos(list);//之前已经选中过的页面
                                        albumBuilder.start(101);
                                    } else {
                                        // A stored video has to be removed, by deleting its cover
                                        // tile, before another can be added.
                                        if (!TextUtils.isEmpty(videoId)) {
                                            showToast("请先移除当前视频，再添加");
                                            return;
                                        } else {
                                            AlbumBuilder albumBuilder = EasyPhotos.createAlbum(DraftsDetailsActivity.this, true, GlideEngine.getInstance());
                                            albumBuilder.setFileProviderAuthority("com.oblatec.app.fileprovider");
                                            albumBuilder.setVideoCount(1);
                                            albumBuilder.setSelectedPhotos(selectedVideoList);//之前已经选中过的页面
                                            albumBuilder.onlyVideo();
                                            albumBuilder.start(102);
                                        }
                                    }
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }
                            });
                            builder.show();

                        }
                    }
                }
            });
            // Pending goods cannot be edited, so their tiles ignore taps and their delete buttons
            // are off.
            if (type.equals("tobeReviewed")) {
                holder.rl_root.setEnabled(false);
                holder.iv_delete.setEnabled(false);
            }
        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }

        /**
         * The insert helpers notify a single row instead of the whole grid.
         */
        public void add(int position, T item) {
            stringList.add(position, item);
            notifyItemInserted(position);
        }

        public void add(T item) {
            int position = stringList.size();
            stringList.add(item);
            notifyItemInserted(position);
        }

        public void remove(int position) {
            stringList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one are rebound so that their positions stay current.
            notifyItemRangeChanged(position, stringList.size());
        }

        /**
         * Holds the tile's root, picture and delete button.
         */
        public class Vh extends RecyclerView.ViewHolder {
            public ImageView iv_pic;

            public ImageView iv_delete;
            public RelativeLayout rl_root;

            public Vh(View view) {
                super(view);
                rl_root = view.findViewById(R.id.rl_root);
                iv_pic = view.findViewById(R.id.iv_pic);

                iv_delete = view.findViewById(R.id.iv_delete);
            }
        }
    }

    /**
     * Handles long-press drag reordering of the photo grid; no swipe directions are allowed.
     */
    public ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Dropping onto the trailing placeholder changes nothing, so "+" stays last.
            if (toPosition == selectedPhotoList.size() - 1 && TextUtils.isEmpty(selectedPhotoList.get(toPosition).path)) {
                return true;
            }
            // Adjacent swaps shift the items between the two positions: moving 0 to 2 in [a, b, c]
            // swaps 0 and 1, then 1 and 2, giving [b, c, a].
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
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The placeholder has no movement flags, so it cannot be dragged. In a grid, the other
            // tiles can move in all four directions.
            if (TextUtils.isEmpty(selectedPhotoList.get(viewHolder.getAdapterPosition()).path)) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            } else {
                int dragFlags = 0;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // Rebinds every tile after a drag so that click listeners capture their new positions.
            ap.notifyDataSetChanged();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // At the start of a drag the device vibrates for 70 ms; the superclass's own selection
            // handling still runs afterwards.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    });
}
