/*
 * Shows draft goods in a paged list with pull-to-refresh, load-more and swipe-to-delete rows.
 * onCreate binds the views, builds the list and loads page 1. Refresh resets currentPage to 1, and
 * load-more advances it while it is below totalPage. Every load goes through getDraftGoods, which
 * replaces the list on page 1 and appends to it otherwise. Deleting asks the server first, then
 * removes the row by adapter position. Tapping a row opens DraftsDetailsActivity with request code
 * 200, and a result code of 200 reloads from page 1.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.oblatec.app.R;
import com.oblatec.app.adapter.CommonAdapter;
import com.oblatec.app.adapter.CommonViewHolder;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.DraftsListResponse;
import com.oblatec.app.view.RoundImageView;
import com.oblatec.app.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public SmartRefreshLayout smartrefresh;
    public SlideRecyclerView recyclerview;
    public CommonAdapter adapter;
    /**
     * 1-based page last requested; getDraftGoods reads it both to build the URL and to choose
     * between replacing and appending.
     */
    public int currentPage = 1;
    /**
     * 总页数
     */
    public int totalPage = 1;
    /**
     * Sent as pageSize, so each load asks for up to 10 items.
     */
    public int page = 10;
    /**
     * Passed to the adapter when it is created and afterwards only changed in place (clear,
     * addAll, remove), never reassigned.
     */
    public List<DraftsListResponse.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_drafts);
        // Must follow setContentView, since the views used on the next lines are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText("草稿箱");
        ivRight.setVisibility(View.GONE);
        // Creates the adapter before getDraftGoods can call notifyDataSetChanged on it.
        initRecyclerView();
        getDraftGoods();
    }

    /**
     * The binding wires only the back button to this method, so any other id falls through and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 删除草稿箱商品
     *
     * @param goodsId 商品id
     * @param postion 用于下标删除
     */
    private void delDraftGoods(int goodsId, int postion) {
        showProgressDialog(R.string.loading);

        // goodsId goes into the query string, and changes to the list and adapter are posted with
        // runOnUiThread.
        NetClient.getNetClient().get(Constants.URL + "sellergoods/delDraftGoods?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                // Only the message is read from the body; the row is removed for any response that
                // reaches onResponse.
                BaseResponse baseResponse = new Gson().fromJson(string, BaseResponse.class);
                showToast(baseResponse.getMsg());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listBeans.remove(postion);
                        adapter.notifyItemRemoved(postion);
                        if (postion != adapter.getItemCount()) { // 如果移除的是最后一个，忽略
                            // Rebinds the rows after the removed one so their positions are
                            // current. For example, removing index 2 of 5 leaves 4 items and
                            // refreshes 4 - 2 = 2 rows, at indices 2 and 3.
                            adapter.notifyItemRangeChanged(postion, adapter.getItemCount() - postion);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取草稿箱
     */
    private void getDraftGoods() {
        showProgressDialog(R.string.loading);
        // For example, the second load sends currPage=2&pageSize=10.
        NetClient.getNetClient().get(Constants.URL + "sellergoods/draftGoodsList?currPage=" + currentPage + "&pageSize=" + page, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed later page is asked for again on the next load-more.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // Both finish calls are made because the failed load may have started from
                        // either a refresh or a load-more.
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadMore();
                    }
                });
                closeProgressDialog();
                showToast(error);

            }

            @Override
            public void onResponse(String string) {
                closeProgressDialog();
                DraftsListResponse draftsListResponse = new Gson().fromJson(string, DraftsListResponse.class);
                // Taken from every response, so a refresh also updates the page count that
                // onLoadMore compares against.
                totalPage = draftsListResponse.getData().getTotalPage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 (first load, refresh or return from details) replaces the list;
                        // later pages are appended to it.
                        if (currentPage == 1) {
                            smartrefresh.finishRefresh();
                            listBeans.clear();
                            listBeans.addAll(draftsListResponse.getData().getList());
                        } else {
                            listBeans.addAll(draftsListResponse.getData().getList());
                            smartrefresh.finishLoadMore();
                        }
                        // A full notify serves both branches, since replacing the list can change
                        // every position.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests only while pages remain. With totalPage 3, a load-more on page 3 ends
                // with no more data instead of asking for page 4.
                if (currentPage < totalPage) {
                    currentPage++;
                    getDraftGoods();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1 and turns load-more back on after
                // finishLoadMoreWithNoMoreData may have switched it off.
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getDraftGoods();

            }
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayout);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<DraftsListResponse.DataBean.ListBean>(this, R.layout.item_my_collection, listBeans);
        adapter.setItemDataListener(new CommonAdapter.ItemDataListener<DraftsListResponse.DataBean.ListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, DraftsListResponse.DataBean.ListBean bean) {
                RoundImageView imageView = holder.getView(R.id.iv_image);
                Glide.with(DraftsActivity.this).load(bean.getImageUrl()).into(imageView);

                ((TextView) holder.getView(R.id.tv_goodsName)).setText(bean.getGoodsName());
                ((TextView) holder.getView(R.id.tv_price)).setText("¥" + bean.getPrice());
                ((TextView) holder.getView(R.id.tv_vehicleName)).setText(bean.getVehicleName());
                ((TextView) holder.getView(R.id.tv_fittingName)).setText(bean.getFittingName());
                ((TextView) holder.getView(R.id.tv_cancel)).setText("删除");

                // The listener is set again on every bind, so it captures the bean and holder of
                // the row now shown.
                holder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerview.closeMenu();
                        // getAdapterPosition is read when delete is tapped, not when the row was
                        // bound, so the index accounts for earlier removals.
                        delDraftGoods(bean.getId(), holder.getAdapterPosition());
                    }
                });

            }
        });


        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // The detail screen receives the tapped draft's id and the type "draft".
                startActivityForResult(new Intent(DraftsActivity.this, DraftsDetailsActivity.class)
                        .putExtra("goodsId", listBeans.get(position).getId()).
                        putExtra("type", "draft"), 200);
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        // Set before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerview.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any result of 200 reloads from page 1, whatever the
        // request code, and clears the no-more-data state as a refresh does.
        if (resultCode == 200) {
            currentPage = 1;
            smartrefresh.setNoMoreData(false);
            getDraftGoods();
        }
    }
}
