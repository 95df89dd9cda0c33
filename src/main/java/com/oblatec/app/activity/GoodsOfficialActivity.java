/*
 * Shows one multi-goods product in a window anchored to the bottom of the screen. onCreate reads
 * ids from the launching Intent, sizes the window and wires the two RecyclerViews. It then fires
 * two independent POSTs, one for the product detail and one for its comment list. Each callback
 * parses the JSON with Gson and moves to the UI thread with runOnUiThread before touching views or
 * the shared lists urlList, goodsData, commentData and fragmentList. The adapters hold those lists
 * by reference, so they are changed in place and followed by a notify call. Posting or praising a
 * comment reloads the whole comment list, and onClick switches between the goods grid and the
 * comment list with its input row.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzj.gallery.library.views.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.adapter.InfomationPagerAdapter;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.bean.ManyGoodsDetailBean;
import com.oblatec.app.fragment.PartsFragment;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.InsertAppManyGoodsCommentPraiseRequest;
import com.oblatec.app.request.InsertAppManyGoodsCommentRequest;
import com.oblatec.app.response.CommentListResponse;
import com.oblatec.app.response.ManyGoodsDetailResponse;
import com.oblatec.app.response.VehicleTemplateInfoResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.RoundedCornersTransform;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.utils.ScaleUtils;
import com.oblatec.app.view.AutofitViewPager;
import com.oblatec.app.view.ViewPagerIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoodsOfficialActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.banner_3d)
    public BannerViewPager banner3d;
    @BindView(R.id.iv_brand)
    public ImageView ivBrand;
    @BindView(R.id.ext1)
    public TextView ext1;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.viewPager)
    public AutofitViewPager viewPager;
    @BindView(R.id.viewPagerIndicator)
    public ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_brand)
    public TextView tvBrand;
    public ImageView ivModel;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.more_switch)
    public CheckBox more_switch;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.iv_comment)
    public ImageView ivComment;
    @BindView(R.id.commentRecyclerview)
    public RecyclerView commentRecyclerview;

    @BindView(R.id.tv_onSale)
    public TextView tvOnSale;
    @BindView(R.id.iv_onSale)
    public ImageView ivOnSale;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.smartrefresh)
    public SmartRefreshLayout smartrefresh;

    @BindView(R.id.rl_input)
    public RelativeLayout rlInput;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.tv_send)
    public TextView tv_send;

    /**
     * Image URLs for the banner, filled from the detail response; it is created as an ArrayList in
     * onCreate, which is what lets initBanner cast it for putStringArrayListExtra.
     */
    public List<String> urlList;
    public InfomationPagerAdapter infomationPagerAdapter;
    public static final String TAG = GoodsOfficialActivity.class.getSimpleName();

    public VehicleTemplateInfoResponse.DataBean dataBean;
    public String fittingTemplateId;
    public String vehicleTemplateId;
    public String fittingNumber;
    public String manyGoodsId;
    /**
     * currentPage and totalPage gate onLoadMore: a further page is requested only while
     * currentPage is below totalPage, and onRefresh resets currentPage to 1.
     */
    public int currentPage = 1;
    public int totalPage = 1;
    public int page = 10;
    /**
     * Backing list for goodsAdapter, shared by reference; the item click handler indexes it by
     * adapter position, so it must stay in step with what the grid shows.
     */
    public List<ManyGoodsDetailResponse.DataBean.GoodsListBean> goodsData = new ArrayList<>();
    public CommonAdapter goodsAdapter;//商品adapter
    public CommonAdapter commentAdapter;//评论adapter
    /**
     * Backing list for commentAdapter; getAppManyGoodsCommentList replaces its contents on every
     * reload.
     */
    public List<CommentListResponse.DataBean> commentData = new ArrayList<>();
    /**
     * One PartsFragment per parameter entry of the detail response, in response order, handed to
     * InfomationPagerAdapter in initFragment.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        urlList = new ArrayList<>();
        // Extras are read by these exact keys, so the launching screen must put them under the
        // same names; a missing string extra comes back as null and is sent as-is in the request
        // bodies.
        dataBean = (VehicleTemplateInfoResponse.DataBean) getIntent().getSerializableExtra("dataBean");
        fittingTemplateId = getIntent().getStringExtra("fittingTemplateId");
        vehicleTemplateId = getIntent().getStringExtra("vehicleTemplateId");
        manyGoodsId = getIntent().getStringExtra("manyGoodsId");
        fittingNumber = getIntent().getStringExtra("fittingNumber");

        // Both adapters are created here before the two requests start, so the network callbacks
        // always find goodsAdapter and commentAdapter ready to be notified.
        initScreen();
        initGoodsRecycle();
        initCommentRecycle();
        //请求接口
        manyGoodsDetail();
        getAppManyGoodsCommentList();
    }

    private void initScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer division runs first, so the height is rounded down to a multiple of 14: a 1920
        // px screen gives 1920 / 15 = 128, times 14 = 1792; with bottom gravity, a strip of the
        // activity below stays visible above the window.
        lp.height = TuningApp.screenHeight / 15 * 14;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_activity_background);
    }

    //单品评论
    private void insertAppManyGoodsComment(String content) {
        // TextUtils.isEmpty is true for null or zero length, so empty input shows a toast and
        // returns before the progress dialog or request; whitespace-only text still passes.
        if (TextUtils.isEmpty(content)) {
            showToast("\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // The progress dialog is closed in both onFailure and onResponse, so neither path leaves
        // it showing.
        showProgressDialog(R.string.loading);
        InsertAppManyGoodsCommentRequest insertAppManyGoodsCommentRequest = new InsertAppManyGoodsCommentRequest();
        insertAppManyGoodsCommentRequest.setManyGoodsId(manyGoodsId);
        insertAppManyGoodsCommentRequest.setContent(content);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/insertAppManyGoodsComment", insertAppManyGoodsCommentRequest, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                showToast("\u8bc4\u8bba\u6210\u529f");
                getAppManyGoodsCommentList();
                // The input box is cleared through runOnUiThread, like every other view change
                // made from a network callback in this class.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etComment.setText("");
                    }
                });
            }
        });
    }

    //单品评论点赞
    private void insertAppManyGoodsCommentPraise(String manyGoodsCommentId) {
        InsertAppManyGoodsCommentPraiseRequest insertAppManyGoodsCommentPraiseRequest = new InsertAppManyGoodsCommentPraiseRequest();
        insertAppManyGoodsCommentPraiseRequest.setManyGoodsCommentId(manyGoodsCommentId);
        insertAppManyGoodsCommentPraiseRequest.setFittingNumber(fittingNumber);

        NetClient.getNetClient().post(Constants.URL + "manyGoods/insertAppManyGoodsCommentPraise", insertAppManyGoodsCommentPraiseRequest, new MyCallBack() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String json) {
                getAppManyGoodsCommentList();
            }
        });
    }

    //交车评论
    private void getAppManyGoodsCommentList() {

        ManyGoodsDetailBean manyGoodsDetailBean = new ManyGoodsDetailBean();
        manyGoodsDetailBean.setManyGoodsId(manyGoodsId);
        manyGoodsDetailBean.setFittingNumber(fittingNumber);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/getAppManyGoodsCommentList", manyGoodsDetailBean, new MyCallBack() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String json) {
                CommentListResponse commentListResponse = new Gson().fromJson(json, CommentListResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll replaces the list rather than appending, so
                        // reloads after posting or praising never duplicate rows.
                        commentData.clear();
                        commentData.addAll(commentListResponse.getData());
                        commentAdapter.notifyDataSetChanged();

                        // The tab label is a fixed prefix followed by the number of returned
                        // comments, e.g. five comments end the label with "5".
                        tvComment.setText("\u8bc4\u8bba\u00b7" + commentListResponse.getData().size());
                    }
                });
            }
        });
    }


    /**
     * Loads the product detail and fills banner, texts, parameter pages and the goods grid;
     * results are added to urlList, fragmentList and goodsData without clearing them first.
     * onRefresh and onLoadMore also call it.
     */
    private void manyGoodsDetail() {
        showProgressDialog(R.string.loading);
        ManyGoodsDetailBean manyGoodsDetailBean = new ManyGoodsDetailBean();
        manyGoodsDetailBean.setManyGoodsId(manyGoodsId);
        manyGoodsDetailBean.setFittingNumber(fittingNumber);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/goodsOfficialParameters", manyGoodsDetailBean, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                ManyGoodsDetailResponse manyGoodsDetailResponse = new Gson().fromJson(json, ManyGoodsDetailResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // urlList must be filled before initBanner, which reads it to decide
                        // whether to hide the banner or build it.
                        urlList.addAll(manyGoodsDetailResponse.getData().getImageList());
                        initBanner();
                        tvTitle.setText(manyGoodsDetailResponse.getData().getName());
                        ext1.setText(manyGoodsDetailResponse.getData().getExt1());
                        // Both labels join the first and second template names with a slash, e.g.
                        // "A" and "B" give "A/B"; the type label adds a fixed prefix in front.
                        tvType.setText("\u914d\u4ef6\u7c7b\u522b\uff1a" + manyGoodsDetailResponse.getData().getFittingTemplateFirstName() + "/" + manyGoodsDetailResponse.getData().getFittingTemplateSecondName());
                        tvBrand.setText(manyGoodsDetailResponse.getData().getFittingTemplateFirstName() + "/" + manyGoodsDetailResponse.getData().getFittingTemplateSecondName());

                        Glide.with(GoodsOfficialActivity.this).load(manyGoodsDetailResponse.getData().getManyGoodsLogoUrl()).into(ivBrand);

                        // One fragment per parameter entry is built before initFragment, which
                        // creates the pager adapter over the then-current fragmentList.
                        for (int i = 0; i < manyGoodsDetailResponse.getData().getManyGoodsParameterList().size(); i++) {
                            fragmentList.add(new PartsFragment(manyGoodsDetailResponse.getData().getManyGoodsParameterList().get(i)));
                        }
                        initFragment();
                        // New goods are appended to the shared list, and notifyDataSetChanged
                        // makes the grid rebind every row.
                        goodsData.addAll(manyGoodsDetailResponse.getData().getGoodsList());
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * An empty or null URL list hides the banner entirely; otherwise it is configured in one
     * builder chain ending with finishConfig.
     */
    private void initBanner() {
        if (urlList == null || urlList.size() == 0) {
            banner3d.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "initBanner: urlList " + urlList);
            //初始化3DbannerView，第二个参数表示是否启动无限轮播模式
            banner3d.initBanner(urlList, true)
                    .addPageMargin(10, 50)
                    .addPointMargin(6)
                    .addStartTimer(8)
                    .addPointBottom(7)
                    .addRoundCorners(20)
                    .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            Log.i(TAG, "onBannerClick position " + position);
                            // A banner tap opens ViewPagerActivity with the whole URL list and the
                            // tapped index, so the viewer starts on the same image.
                            Intent intent = new Intent(GoodsOfficialActivity.this, ViewPagerActivity.class);
                            intent.putStringArrayListExtra("key_photo_list", (ArrayList<String>) urlList);
                            intent.putExtra("key_current", position);
                            startActivity(intent);
                        }
                    })
                    //启动轮播
                    .finishConfig();
            // With a single image, scrolling is turned off so the infinite-loop mode set above
            // cannot swipe the lone page.
            if (urlList.size() == 1) {
                //只有一张图片时，不显示圆点，不允许横滑
                banner3d.disableScroll();
            }
        }

    }

    /**
     * Builds the parameter pager over fragmentList and, on each page change, tells
     * AutofitViewPager which child index sets its height.
     */
    private void initFragment() {
        infomationPagerAdapter = new InfomationPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(infomationPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The mapping depends on API level: above KITKAT, page 0 maps to child 1, page 1
                // to 2 and any other page to 0; at KITKAT or below, pages 0 and 1 map to
                // themselves and others to 2. Selecting page 1 on API 21 sets index 2.
                if (position == 0) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        viewPager.setHeightChildIndex(1);
                    } else {
                        viewPager.setHeightChildIndex(0);
                    }
                } else if (position == 1) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        viewPager.setHeightChildIndex(2);
                    } else {
                        viewPager.setHeightChildIndex(1);
                    }
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        viewPager.setHeightChildIndex(0);
                    } else {
                        viewPager.setHeightChildIndex(2);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator is attached only after the adapter is set, so it can read the page count
        // from the pager.
        viewPagerIndicator.setUpWidthViewPager(viewPager);
    }


    private void initGoodsRecycle() {
        // Both refresh and load-more are switched off here, so the listener below runs only if one
        // of them is enabled again.
        smartrefresh.setEnableRefresh(false);
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With currentPage 1 and totalPage 3, two load-more gestures raise it to 2 and 3
                // with a request each; the third ends the gesture with no-more-data instead.
                if (currentPage < totalPage) {
                    currentPage += 1;
                    manyGoodsDetail();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Refresh clears the no-more-data flag so load-more can fire again after returning
                // to page 1.
                smartrefresh.setNoMoreData(false);
                manyGoodsDetail();
            }
        });


        // Two-column vertical staggered grid; nested scrolling is turned off so the grid scrolls
        // with its parent layout instead of on its own.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setNestedScrollingEnabled(false);

        goodsAdapter = new CommonAdapter(this, R.layout.item_parts, goodsData);

        goodsAdapter.setHasStableIds(true);
        recyclerview.setAdapter(goodsAdapter);
        goodsAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<ManyGoodsDetailResponse.DataBean.GoodsListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, ManyGoodsDetailResponse.DataBean.GoodsListBean listBean) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageView iv_headImage = holder.getView(R.id.iv_headImage);
                TextView tv_goodsName = holder.getView(R.id.tv_goodsName);
                TextView tv_appUserName = holder.getView(R.id.tv_appUserName);

                ViewGroup.LayoutParams params = iv_image.getLayoutParams();
                // The first cell is taller: on a 1080 px wide screen, 1080 / 2.3 / 3 * 3 gives 469
                // px, while other cells use * 2.7 and get 422 px, which staggers the two columns.
                if (holder.getPosition() == 0) {
                    params.height = (int) (TuningApp.screenWidth / 2.3 / 3 * 3);
                } else {
                    params.height = (int) (TuningApp.screenWidth / 2.3 / 3 * 2.7);
                }
                iv_image.setLayoutParams(params);

                // The corner radius is 7 dp converted to pixels; of the four corner flags only the
                // first two are set, so only those corners are rounded.
                RoundedCornersTransform transform = new RoundedCornersTransform(GoodsOfficialActivity.this, ScaleUtils.dip2px(GoodsOfficialActivity.this, 7));
                transform.setNeedCorner(true, true, false, false);
                RequestOptions options = new RequestOptions().placeholder(R.color.transparent).transform(transform);
                Glide.with(GoodsOfficialActivity.this).asBitmap().load(listBean.getImage()).apply(options).into(iv_image);

                GlidUtils.showCircle(GoodsOfficialActivity.this, listBean.getHeadImage(), iv_headImage);

                tv_goodsName.setText(listBean.getGoodsName());

                tv_appUserName.setText(listBean.getAppUserName());

            }
        });

        goodsAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                Intent intent = new Intent(GoodsOfficialActivity.this, GoodsDetailsActivity.class);
                // The id is turned into a string and parsed back as a long, so a non-numeric id
                // throws NumberFormatException; price is passed as its string form.
                intent.putExtra("goodsId", Long.parseLong("" + goodsData.get(position).getId()));
                intent.putExtra("price", ""+goodsData.get(position).getPrice());
                // isUser is put only when the item's owner matches the stored userId; otherwise
                // the extra is absent and the detail screen gets its default.
                if (goodsData.get(position).getAppUserId().equals(SPUtils.getString("userId"))) {
                    intent.putExtra("isUser", true);
                }

                startActivity(intent);
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });

    }

    /**
     * Vertical list of comments bound from commentData; each row shows avatar, name, text, praise
     * count and a praise icon.
     */
    private void initCommentRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerview.setLayoutManager(linearLayoutManager);
        commentRecyclerview.setHasFixedSize(true);

        commentAdapter = new CommonAdapter(this, R.layout.item_comment, commentData);
        commentRecyclerview.setAdapter(commentAdapter);
        commentAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<CommentListResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, CommentListResponse.DataBean dataBean) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageView iv_zan = holder.getView(R.id.iv_zan);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_comment = holder.getView(R.id.tv_comment);
                TextView tv_zan_num = holder.getView(R.id.tv_zan_num);

                GlidUtils.showCircle(GoodsOfficialActivity.this, dataBean.getHeadImageUrl(), iv_image);
                tv_name.setText(dataBean.getUsername());
                tv_comment.setText(dataBean.getContent());
                tv_zan_num.setText("" + dataBean.getPraiseCount());


                // The icon reflects the server's praised flag for the current user; it is only
                // redrawn when the list is reloaded after a praise request.
                if (dataBean.isPraiseBoolean()) {
                    iv_zan.setBackgroundResource(R.mipmap.icon_zan_dwon);
                } else {
                    iv_zan.setBackgroundResource(R.mipmap.icon_zan_up);
                }

                // The click listener is set again on every bind, so a recycled row always praises
                // the comment currently bound to it.
                iv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        insertAppManyGoodsCommentPraise(dataBean.getId());
                    }
                });
            }
        });
    }

    /**
     * Handles back, the expand switch, the two tab labels and the send button, dispatched by view
     * id.
     */
    @OnClick({R.id.iv_back, R.id.more_switch, R.id.tv_comment, R.id.tv_onSale, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.more_switch://更多
                // Checked shows up to 1000 lines of the description; unchecked collapses it back
                // to 10.
                if (more_switch.isChecked()) {
                    ext1.setMaxLines(1000);
                } else {
                    ext1.setMaxLines(10);
                }
                break;
            // The comment tab and the sale tab below mirror each other: they swap text colours,
            // swap which list is shown, swap the underline icons and show the comment input row
            // only on the comment tab. The underline that is hidden uses INVISIBLE, which keeps
            // its space so the header does not shift.
            case R.id.tv_comment://交车评论
                tvOnSale.setTextColor(Color.parseColor("#B3BEC9"));
                tvComment.setTextColor(Color.parseColor("#231815"));

                recyclerview.setVisibility(View.GONE);
                commentRecyclerview.setVisibility(View.VISIBLE);

                ivOnSale.setVisibility(View.INVISIBLE);
                ivComment.setVisibility(View.VISIBLE);
                rlInput.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_onSale://为你出售
                tvOnSale.setTextColor(Color.parseColor("#231815"));
                tvComment.setTextColor(Color.parseColor("#B3BEC9"));

                recyclerview.setVisibility(View.VISIBLE);
                commentRecyclerview.setVisibility(View.GONE);

                ivOnSale.setVisibility(View.VISIBLE);
                ivComment.setVisibility(View.INVISIBLE);
                rlInput.setVisibility(View.GONE);
                break;
            case R.id.tv_send://单品评论
                // The raw text is passed on; empty checks happen inside insertAppManyGoodsComment.
                insertAppManyGoodsComment(etComment.getText().toString());
                break;
        }
    }

}
