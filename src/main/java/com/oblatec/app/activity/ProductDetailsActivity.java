/*
 * Shows one multi-goods item, identified by the manyGoodsId intent extra: an image banner, title
 * and category text, a pager of parameter fragments, a two-column grid of goods listed under it,
 * and a comment list with a send box and praise buttons. onCreate binds views, sets up both
 * RecyclerViews, then fires the detail and comment-list posts. Their callbacks parse the JSON with
 * Gson and hop to the UI thread to fill the shared lists (urlList, fragmentList, goodsData,
 * commentData) before notifying adapters. Sending a comment or a praise triggers a fresh
 * comment-list fetch, and onClick, wired by the generated binding, swaps between the goods tab and
 * the comment tab.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 配件详情
 */
public class ProductDetailsActivity extends BaseActivity {
    public TextView tvTitle;
    public TextView tvType;
    public ImageView ivBrand;
    public TextView tvBrand;
    public ImageView ivModel;
    public TextView tvModel;
    public BannerViewPager banner3d;
    public EditText etComment;
    public RelativeLayout rlInput;
    public AutofitViewPager viewPager;
    public ImageView ivBg;
    public TextView tvOnSale;
    public ImageView ivOnSale;
    public TextView tvComment;
    public ImageView ivComment;
    public RecyclerView recyclerview;
    public RecyclerView commentRecyclerview;
    public SmartRefreshLayout smartrefresh;
    public ViewPagerIndicator viewPagerIndicator;
    public TextView tv_send;
    public CheckBox more_switch;
    public TextView ext1;
    /**
     * Serializable extra under the key "dataBean"; getSerializableExtra returns null when the
     * caller did not put it.
     */
    public VehicleTemplateInfoResponse.DataBean dataBean;
    public String fittingTemplateId;
    public String vehicleTemplateId;
    /**
     * Sent as the id in every request this screen makes (detail, comment list, new comment).
     */
    public String manyGoodsId;
    /**
     * Image URLs for the banner, appended by each detail response and read by initBanner.
     */
    public List<String> urlList = new ArrayList<>();
    /**
     * Paging state read by the load-more listener, which only advances while currentPage <
     * totalPage.
     */
    public int currentPage = 1;
    public int totalPage = 1;
    public int page = 10;
    public CommonAdapter goodsAdapter;
    /**
     * Backing list of goodsAdapter; the item click handler indexes into it by adapter position, so
     * it must stay in step with what the adapter shows.
     */
    public List<ManyGoodsDetailResponse.DataBean.GoodsListBean> goodsData = new ArrayList<>();
    public CommonAdapter commentAdapter;
    /**
     * Backing list of commentAdapter, replaced as a whole on each comment-list response.
     */
    public List<CommentListResponse.DataBean> commentData = new ArrayList<>();
    /**
     * One PartsFragment per parameter entry of the detail response, handed to
     * InfomationPagerAdapter in initFragment.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    public InfomationPagerAdapter infomationPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Must follow setContentView: the binding looks views up in the window content, and every
        // view field stays null until it runs.
        ButterKnife.bind(this);

        dataBean = (VehicleTemplateInfoResponse.DataBean) getIntent().getSerializableExtra("dataBean");
        fittingTemplateId = getIntent().getStringExtra("fittingTemplateId");
        vehicleTemplateId = getIntent().getStringExtra("vehicleTemplateId");
        manyGoodsId = getIntent().getStringExtra("manyGoodsId");
        // Adapters are created before the network calls start, because both response callbacks
        // call notifyDataSetChanged on them.
        initGoodsRecycle();
        initCommentRecycle();
        manyGoodsDetail();
        getAppManyGoodsCommentList();
    }

    /**
     * Vertical list over commentData; each row shows avatar, name, text, praise count and an icon
     * chosen by isPraiseBoolean, and tapping the icon sends a praise for that comment's id.
     */
    private void initCommentRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerview.setLayoutManager(manager);
        commentRecyclerview.setHasFixedSize(true);
        commentAdapter = new CommonAdapter<CommentListResponse.DataBean>(this, R.layout.item_comment, commentData);
        commentRecyclerview.setAdapter(commentAdapter);
        commentAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<CommentListResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, CommentListResponse.DataBean dataBean) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivZan = holder.getView(R.id.iv_zan);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvComment = holder.getView(R.id.tv_comment);
                TextView tvZanNum = holder.getView(R.id.tv_zan_num);
                GlidUtils.showCircle(ProductDetailsActivity.this,dataBean.getHeadImageUrl(),ivImage);
                tvName.setText(dataBean.getUsername());
                tvComment.setText(dataBean.getContent());
                // Concatenating with "" turns the count into text before it reaches setText.
                tvZanNum.setText(dataBean.getPraiseCount() + "");
                // Praised comments get icon_zan_dwon, all others icon_zan_up.
                ivZan.setBackgroundResource(dataBean.isPraiseBoolean() ? R.mipmap.icon_zan_dwon : R.mipmap.icon_zan_up);
                ivZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No local change is made here; the row's icon and count update only after
                        // the refetch that the praise response triggers.
                        insertAppManyGoodsCommentPraise(dataBean.getId());
                    }
                });

            }
        });
    }

    /**
     * Runs once the detail response has filled fragmentList: installs the pager adapter, a
     * listener that picks which child drives the pager height, and finally the indicator.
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
                // Above KITKAT the selected page maps to child 1, 2, 0 for pages 0, 1 and any
                // other; on KITKAT and below it maps straight to 0, 1, 2. For example, selecting
                // page 1 on a newer device sets height child index 2.
                if (position == 0) {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                        viewPager.setHeightChildIndex(1);
                    } else {
                        viewPager.setHeightChildIndex(0);
                    }
                } else if (position == 1) {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                        viewPager.setHeightChildIndex(2);
                    } else {
                        viewPager.setHeightChildIndex(1);
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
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
        // Attached after setAdapter so the indicator can read the pager's pages.
        viewPagerIndicator.setUpWidthViewPager(viewPager);
    }


    /**
     * Shared click handler for the five views the binding wires up; each case id must match a view
     * the binding attaches a listener to.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Goods tab: highlights its label, shows the grid and its marker, and hides the
            // comment list and the input row.
            case R.id.tv_onSale:
                tvOnSale.setTextColor(Color.parseColor("#231815"));
                tvComment.setTextColor(Color.parseColor("#B3BEC9"));
                recyclerview.setVisibility(View.VISIBLE);
                commentRecyclerview.setVisibility(View.GONE);
                ivOnSale.setVisibility(View.VISIBLE);
                ivComment.setVisibility(View.INVISIBLE);
                rlInput.setVisibility(View.GONE);
                break;
            // Comment tab, the mirror of the goods case; the comment input row is visible only
            // while this tab is active.
            case R.id.tv_comment:
                tvOnSale.setTextColor(Color.parseColor("#B3BEC9"));
                tvComment.setTextColor(Color.parseColor("#231815"));
                recyclerview.setVisibility(View.GONE);
                commentRecyclerview.setVisibility(View.VISIBLE);
                ivOnSale.setVisibility(View.INVISIBLE);
                ivComment.setVisibility(View.VISIBLE);
                rlInput.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_send:
                // Raw text is passed through; the empty check happens inside
                // insertAppManyGoodsComment.
                insertAppManyGoodsComment(etComment.getText().toString());
                break;
            case R.id.more_switch:
                // The CheckBox has already flipped its state when the click arrives, so checked
                // lifts the line cap to 1000 and unchecked restores 10.
                if (more_switch.isChecked()){
                    ext1.setMaxLines(1000);
                }else {
                    ext1.setMaxLines(10);
                }
                break;
        }
    }

    private void initGoodsRecycle() {
        // Both pull gestures start disabled, so the listener below fires only if refresh or
        // load-more is enabled later.
        smartrefresh.setEnableRefresh(false);
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With both counters at 1, as initialised, the check fails and the layout is told
                // there is no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    manyGoodsDetail();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more-data flag so load-more can run
                // again.
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                manyGoodsDetail();

            }
        });
        // Two-column vertical staggered grid; nested scrolling is turned off so the surrounding
        // scroll container does the scrolling.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter<ManyGoodsDetailResponse.DataBean.GoodsListBean>(this, R.layout.item_parts, goodsData);
        goodsAdapter.setHasStableIds(true);
        recyclerview.setAdapter(goodsAdapter);
        goodsAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<ManyGoodsDetailResponse.DataBean.GoodsListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, ManyGoodsDetailResponse.DataBean.GoodsListBean dataBean) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivHeadImage = holder.getView(R.id.iv_headImage);
                TextView tvGoodsName = holder.getView(R.id.tv_goodsName);
                TextView tvAppUserName = holder.getView(R.id.tv_appUserName);
                ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                int height;
                // The first item gets a taller image. With screenWidth 1080, position 0 gives
                // (int)(1080 / 2.3 / 3.0 * 3.0) = 469 px and any other position (int)(1080 / 2.3 /
                // 3.0 * 2.7) = 422 px.
                if (holder.getPosition() == 0) {
                    height = (int) (TuningApp.screenWidth / 2.3 / 3.0 * 3.0);
                } else {
                    height = (int) (TuningApp.screenWidth / 2.3 / 3.0 * 2.7);
                }
                layoutParams.height = height;
                ivImage.setLayoutParams(layoutParams);
                // Corner radius of 7 dp converted to pixels; setNeedCorner's flags choose which
                // corners get rounded.
                RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(ProductDetailsActivity.this, ScaleUtils.dip2px(ProductDetailsActivity.this, 7));
                roundedCornersTransform.setNeedCorner(true, true, false, false);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.transparent)
                        .transform(roundedCornersTransform);

                // Loaded as a bitmap so the rounded-corner transform and transparent placeholder
                // apply to the item image.
                Glide.with(ProductDetailsActivity.this).asBitmap().load(dataBean.getImage()).apply(options).into(ivImage);
                GlidUtils.showCircle(ProductDetailsActivity.this, dataBean.getHeadImage(), ivHeadImage);
                tvGoodsName.setText(dataBean.getGoodsName());
                tvAppUserName.setText(dataBean.getAppUserName());
            }
        });
        goodsAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // Opens GoodsDetailsActivity for the tapped goods entry.
                Intent intent = new Intent(ProductDetailsActivity.this, GoodsDetailsActivity.class);
                // The id is turned into text and parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                intent.putExtra("goodsId", Long.parseLong(goodsData.get(position).getId() + ""));
                intent.putExtra("price", goodsData.get(position).getPrice() + "");
                // The isUser extra is added only when the goods' appUserId equals the userId saved
                // in SPUtils; otherwise it is absent.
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
     * Posts manyGoodsId to manyGoods/detail behind a progress dialog; a failure only closes the
     * dialog and leaves the screen empty.
     */
    private void manyGoodsDetail() {
        showProgressDialog(R.string.loading);
        ManyGoodsDetailBean manyGoodsDetailBean = new ManyGoodsDetailBean();
        manyGoodsDetailBean.setManyGoodsId(manyGoodsId);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/detail", manyGoodsDetailBean, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
            }

            @Override
            public void onResponse(String json) {
                closeProgressDialog();
                // Parsing happens on the callback thread; all view work is deferred to
                // runOnUiThread.
                ManyGoodsDetailResponse manyGoodsDetailResponse = new Gson().fromJson(json, ManyGoodsDetailResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // addAll appends to what the lists already hold, so urlList, fragmentList
                        // and goodsData grow with every call; the first call starts from empty
                        // lists.
                        urlList.addAll(manyGoodsDetailResponse.getData().getImageList());
                        initBanner();
                        tvTitle.setText(manyGoodsDetailResponse.getData().getName());
                        ext1.setText(manyGoodsDetailResponse.getData().getExt1());
                        // tvType shows a label plus the first and second category names joined by
                        // "/", and tvBrand shows the same pair without the label.
                        tvType.setText("配件类别：" + manyGoodsDetailResponse.getData().getFittingTemplateFirstName()
                                + "/" + manyGoodsDetailResponse.getData().getFittingTemplateSecondName());
                        tvBrand.setText(manyGoodsDetailResponse.getData().getFittingTemplateFirstName()
                                + "/" + manyGoodsDetailResponse.getData().getFittingTemplateSecondName());
                        Glide.with(ProductDetailsActivity.this).load(manyGoodsDetailResponse.getData().getManyGoodsLogoUrl()).into(ivBrand);

                        // Parameter entries become fragments in list order, and the list must be
                        // complete before initFragment builds the pager adapter from it.
                        for (int i = 0; i < manyGoodsDetailResponse.getData().getManyGoodsParameterList().size(); i++) {
                            fragmentList.add(new PartsFragment(manyGoodsDetailResponse.getData().getManyGoodsParameterList().get(i)));
                        }
                        initFragment();
                        goodsData.addAll(manyGoodsDetailResponse.getData().getGoodsList());
                        goodsAdapter.notifyDataSetChanged();

                    }
                });
            }
        });

    }

    /**
     * Fetches comments for manyGoodsId with no progress dialog; a failure is ignored and the list
     * keeps its current rows.
     */
    private void getAppManyGoodsCommentList() {
        ManyGoodsDetailBean manyGoodsDetailBean = new ManyGoodsDetailBean();
        manyGoodsDetailBean.setManyGoodsId(manyGoodsId);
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
                        // Clearing before addAll makes each fetch replace the list, so refetches
                        // after a post or praise do not duplicate rows.
                        commentData.clear();
                        commentData.addAll(commentListResponse.getData());
                        commentAdapter.notifyDataSetChanged();
                        // The tab label shows the number of comments returned by this fetch.
                        tvComment.setText("评论·" + commentListResponse.getData().size());
                    }
                });
            }
        });

    }

    private void insertAppManyGoodsComment(String content) {
        // TextUtils.isEmpty is true for null or ""; text made only of spaces still passes and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            showToast("评论不能为空");
            return;
        }
        showProgressDialog(R.string.loading);
        InsertAppManyGoodsCommentRequest request = new InsertAppManyGoodsCommentRequest();
        request.setManyGoodsId(manyGoodsId);
        request.setContent(content);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/insertAppManyGoodsComment", request, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                closeProgressDialog();
            }

            @Override
            public void onResponse(String json) {
                // On success the list is refetched to show the new comment, and the input is
                // cleared on the UI thread.
                closeProgressDialog();
                showToast("评论成功");
                getAppManyGoodsCommentList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etComment.setText("");
                    }
                });
            }
        });
    }

    /**
     * Sends a praise for one comment id; there is no feedback on failure, and on success the whole
     * comment list is fetched again.
     */
    private void insertAppManyGoodsCommentPraise(String id) {
        InsertAppManyGoodsCommentPraiseRequest request = new InsertAppManyGoodsCommentPraiseRequest();
        request.setManyGoodsCommentId(id);
        NetClient.getNetClient().post(Constants.URL + "manyGoods/insertAppManyGoodsCommentPraise", request, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(String json) {
                getAppManyGoodsCommentList();
            }
        });

    }

    private void initBanner() {
        // With no image URLs the banner is hidden and left unconfigured.
        if (urlList == null || urlList.size() == 0) {
            banner3d.setVisibility(View.GONE);
            return;
        }
        banner3d.initBanner(urlList, true)
                .addPageMargin(10, 50)
                .addPointMargin(6)
                .addStartTimer(8)
                .addPointBottom(7)
                .addRoundCorners(20)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // A banner tap only writes a log line.
                        Log.i("test", "--------------00x1");
                    }
                });
        // A single image gets scrolling turned off on the banner.
        if (urlList.size() == 1) {
            banner3d.disableScroll();
        }
    }
}
