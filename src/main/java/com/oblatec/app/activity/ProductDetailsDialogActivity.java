/*
 * Shows a product's details in an activity window sized to fourteen fifteenths of the screen
 * height and pinned to the bottom edge. onCreate binds the views, reads the launch extras, sizes
 * the window, builds both lists, and then requests the detail record by manyGoodsId. The response
 * fills several things in turn: a banner of images, the title and category line, one PartsFragment
 * page per parameter entry, a two-column grid of goods on sale, and the comment list. onClick
 * switches between the goods tab and the comments tab by swapping text colours and list
 * visibility.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.oblatec.app.response.CommentListResponse;
import com.oblatec.app.response.ManyGoodsDetailResponse;
import com.oblatec.app.response.VehicleTemplateInfoResponse;
import com.oblatec.app.utils.GlidUtils;
import com.oblatec.app.utils.RoundedCornersTransform;
import com.oblatec.app.utils.SPUtils;
import com.oblatec.app.utils.ScaleUtils;
import com.oblatec.app.view.AutofitViewPager;
import com.oblatec.app.view.BackEditText;
import com.oblatec.app.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsDialogActivity extends BaseActivity {
    public TextView tvTitle;
    public TextView tvType;
    public ImageView ivBrand;
    public TextView tvBrand;
    public ImageView ivModel;
    public TextView tvModel;
    public BannerViewPager banner3d;
    public BackEditText etComment;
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


    /**
     * All three ids come from the launching Intent in onCreate, but only manyGoodsId is put into
     * the detail request below.
     */
    public String manyGoodsId;
    public String fittingTemplateId;
    public String vehicleTemplateId;
    /**
     * Holds the banner image urls; each detail response clears and refills it before initBanner
     * reads it.
     */
    public List<String> urlList = new ArrayList<String>();
    public VehicleTemplateInfoResponse.DataBean dataBean;
    /**
     * Paging state for the load-more listener: with both values at 1, a load-more call ends at
     * once with no more data.
     */
    public int currentPage = 1;
    public int totalPage = 1;
    public int page = 10;
    /**
     * These lists back the adapters directly, so they are cleared and refilled in place rather
     * than reassigned; a new list object would not be seen by the adapter.
     */
    public List<ManyGoodsDetailResponse.DataBean.GoodsListBean> goodsData = new ArrayList<>();
    public List<CommentListResponse.DataBean> commentData = new ArrayList<>();
    public CommonAdapter commentAdapter;
    public CommonAdapter goodsAdapter;
    public List<Fragment> fragmentList = new ArrayList<>();
public InfomationPagerAdapter infomationPagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // Binding must come before any view field is used, since every view field stays null until
        // ProductDetailsDialogActivity_ViewBinding assigns it.
        ButterKnife.bind(this);
        dataBean = (VehicleTemplateInfoResponse.DataBean) getIntent().getSerializableExtra("dataBean");
        fittingTemplateId = getIntent().getStringExtra("fittingTemplateId");
        vehicleTemplateId = getIntent().getStringExtra("vehicleTemplateId");
        manyGoodsId = getIntent().getStringExtra("manyGoodsId");

        // Both adapters must exist before manyGoodsDetail runs, because its response calls
        // notifyDataSetChanged on them.
        initScreen();
        initGoodsRecycle();
        initCommentRecycle();
        manyGoodsDetail();
    }

    /**
     * Comment rows are bound as in GoodsOfficialActivity: avatar, name, text, praise icon and count.
     */
    private void initCommentRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerview.setLayoutManager(linearLayoutManager);
        commentRecyclerview.setHasFixedSize(true);
        // The adapter keeps a reference to commentData, which the detail response refills.
        commentAdapter = new CommonAdapter<CommentListResponse.DataBean>(this, R.layout.item_comment, commentData);
        commentRecyclerview.setAdapter(commentAdapter);
        commentAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<CommentListResponse.DataBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, CommentListResponse.DataBean comment) {
                GlidUtils.showCircle(ProductDetailsDialogActivity.this, comment.getHeadImageUrl(), holder.getView(R.id.iv_image));
                ((TextView) holder.getView(R.id.tv_name)).setText(comment.getUsername());
                ((TextView) holder.getView(R.id.tv_comment)).setText(comment.getContent());
                ((TextView) holder.getView(R.id.tv_zan_num)).setText("" + comment.getPraiseCount());
                // A true isPraiseBoolean selects the icon_zan_dwon image and false selects
                // icon_zan_up.
                holder.getView(R.id.iv_zan).setBackgroundResource(comment.isPraiseBoolean() ? R.mipmap.icon_zan_dwon : R.mipmap.icon_zan_up);
            }
        });

    }

    private void initGoodsRecycle() {

        // With refresh and load-more both turned off, pull gestures never reach the listener below
        // unless one of them is turned on again.
        smartrefresh.setEnableRefresh(false);
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only fetches when another page remains; for example, with currentPage
                // 1 and totalPage 3 it moves to page 2 and calls manyGoodsDetail, and with 3 of 3
                // it marks the footer as having no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    manyGoodsDetail();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to the first page and clears the no-more-data flag so that
                // load-more can run again.
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                manyGoodsDetail();

            }
        });
        // Two vertical staggered columns let items of different heights pack unevenly, which the
        // per-position image heights below rely on.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid does not take part in nested scroll handling
        // itself.
        recyclerview.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter<ManyGoodsDetailResponse.DataBean.GoodsListBean>(this, R.layout.item_parts, goodsData);
        // Stable ids require CommonAdapter to give each item a fixed id; otherwise rows may be
        // bound to the wrong item.
        goodsAdapter.setHasStableIds(true);
        recyclerview.setAdapter(goodsAdapter);
        goodsAdapter.setItemDataListener(new CommonAdapter.ItemDataListener<ManyGoodsDetailResponse.DataBean.GoodsListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, ManyGoodsDetailResponse.DataBean.GoodsListBean goods) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView headImage = holder.getView(R.id.iv_headImage);
                TextView goodsName = holder.getView(R.id.tv_goodsName);
                TextView appUserName = holder.getView(R.id.tv_appUserName);

                ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
//            设置图片的高度
                double height = TuningApp.screenWidth / 2.3 / 3;
                if (holder.getPosition() == 0) {
                    height *= 3;
                } else {
                    height *= 2.7;
                }
                layoutParams.height = ((int) height);
                ivImage.setLayoutParams(layoutParams);

                // A 7 dp radius is converted to pixels, and only the first two corner flags are
                // set, so just those two corners are rounded.
                RoundedCornersTransform trans = new RoundedCornersTransform(ProductDetailsDialogActivity.this, ScaleUtils.dip2px(ProductDetailsDialogActivity.this, 7));
                trans.setNeedCorner(true, true, false, false);
                RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent).transform(trans);
                // The transparent placeholder keeps the slot empty until the bitmap loads, and it
                // keeps the height set above.
                Glide.with(ProductDetailsDialogActivity.this).asBitmap().load(goods.getImage()).apply(requestOptions).into(ivImage);
                GlidUtils.showCircle(ProductDetailsDialogActivity.this, goods.getHeadImage(), headImage);

                goodsName.setText(goods.getGoodsName());
                appUserName.setText(goods.getAppUserName());
            }
        });
        goodsAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, int position) {
                Intent intent = new Intent(ProductDetailsDialogActivity.this, GoodsDetailsActivity.class);
                // The id is turned into text and parsed back as a long, so a non-numeric id would
                // make Long.parseLong throw NumberFormatException.
                intent.putExtra("goodsId", Long.parseLong(goodsData.get(position).getId() + ""));
                intent.putExtra("price", goodsData.get(position).getPrice() + "");
                // isUser is added only when the item's appUserId matches the stored userId;
                // otherwise the extra is absent, and appUserId must be non-null for equals to be
                // called.
                if (goodsData.get(position).getAppUserId().equals(SPUtils.getString("userId"))) {
                    intent.putExtra("isUser", true);
                }
                startActivity(intent);
            }

            @Override
            public void setOnItemLongClickListener(View v, int position) {

            }
        });

    }

    private void initScreen() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Integer division truncates before the multiply; for example, screenHeight 2000 gives
        // 2000 / 15 = 133, then 133 * 14 = 1862, not 1866.
        layoutParams.height = TuningApp.screenHeight / 15 * 14;
        // Bottom gravity puts the shortened window against the bottom edge, which leaves the top
        // strip of the screen uncovered.
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Reached through the click listeners that the view binding sets on iv_back, tv_onSale and
     * tv_comment.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_onSale:
                tvOnSale.setTextColor(Color.parseColor("#231815"));
                tvComment.setTextColor(Color.parseColor("#B3BEC9"));
                // Only one list is shown at a time; the hidden list is GONE, so it takes up no
                // layout space.
                recyclerview.setVisibility(View.VISIBLE);
                commentRecyclerview.setVisibility(View.GONE);
                ivOnSale.setVisibility(View.VISIBLE);
                // The tab marker is made INVISIBLE rather than GONE, so the tab row keeps the same
                // layout whichever tab is active.
                ivComment.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_comment:
                tvOnSale.setTextColor(Color.parseColor("#B3BEC9"));
                tvComment.setTextColor(Color.parseColor("#231815"));
                recyclerview.setVisibility(View.GONE);
                commentRecyclerview.setVisibility(View.VISIBLE);
                ivOnSale.setVisibility(View.INVISIBLE);
                ivComment.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void manyGoodsDetail() {
        ManyGoodsDetailBean manyGoodsDetailBean = new ManyGoodsDetailBean();
        manyGoodsDetailBean.setManyGoodsId(manyGoodsId);
        // Only manyGoodsId is put into the request body; the reply is handled by the MyCallBack
        // below.
        NetClient.getNetClient().post(Constants.URL + "manyGoods/detail", manyGoodsDetailBean, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(String json) {
                // The JSON is parsed on the callback's thread, and all view and adapter updates
                // are posted to the UI thread.
                final ManyGoodsDetailResponse manyGoodsDetailResponse = new Gson().fromJson(json, ManyGoodsDetailResponse.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //banner
                        urlList.clear();
                        // The urls are refilled before initBanner, because the banner is
                        // configured from urlList at that moment.
                        urlList.addAll(manyGoodsDetailResponse.getData().getImageList());
                        initBanner();
                        tvTitle.setText(manyGoodsDetailResponse.getData().getFittingNumber());
                        tvType.setText("配件类别：" + manyGoodsDetailResponse.getData().getFittingTemplateFirstName() + "/" + manyGoodsDetailResponse.getData().getFittingTemplateSecondName());

                        // Clearing the list first means a repeated response replaces the pages
                        // instead of adding to them; each parameter entry becomes one
                        // PartsFragment.
                        fragmentList.clear();
                        for (int i = 0; i < manyGoodsDetailResponse.getData().getManyGoodsParameterList().size(); i++){
                            PartsFragment partsFragment = new PartsFragment(manyGoodsDetailResponse.getData().getManyGoodsParameterList().get(i));
                            fragmentList.add(partsFragment);
                        }
                        //fragemnnt
                        initFragment();
                        // Refilled in place so goodsAdapter, which holds this same list, sees the
                        // new items.
                        goodsData.clear();
                        goodsData.addAll(manyGoodsDetailResponse.getData().getGoodsList());
                        //购买列表
                        goodsAdapter.notifyDataSetChanged();

                        //评论列表
                        commentData.clear();
                        commentData.addAll(manyGoodsDetailResponse.getData().getManyGoodsCommentList());
                        commentAdapter.notifyDataSetChanged();
                        // The tab label shows the size of the comment list that came back in this
                        // response.
                        tvComment.setText("评论·"+manyGoodsDetailResponse.getData().getManyGoodsCommentList().size());
                    }
                });
            }
        });
    }

    private void initFragment() {
        // A new adapter is built on each call over the current fragmentList, so the pager shows
        // the pages from the latest response.
        infomationPagerAdapter = new InfomationPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(infomationPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The height child index depends on the page and the SDK; above KitKat, pages 0, 1
                // and any later page use indices 1, 2 and 0, while on KitKat and below they use 0,
                // 1 and 2.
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
        // The indicator is attached after the adapter is set, so it is linked to a pager that
        // already has its pages.
        viewPagerIndicator.setUpWidthViewPager(viewPager);
    }


    /**
     * Called on each detail response, after urlList has been refilled with the latest image urls.
     */
    private void initBanner() {
        // configure the gallery banner with the loaded image urls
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
                        // A banner click only writes a log line and does not open anything.
                        Log.i("test", "--------------00x1");
                    }
                });
    }

}
