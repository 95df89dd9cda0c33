/*
 * Shows the user's paged list of collected goods, with pull-to-refresh, load-more, a tap to open
 * details, and a cancel action on each row. currentPage, totalPage and listBeans are shared state.
 * Refresh resets the page to 1, load-more advances it only while it is below totalPage, and each
 * response either replaces the list (page 1) or appends to it before the adapter is notified.
 * Cancelling calls a separate endpoint and, on the expected success message, removes that row by
 * its adapter position. The first fetch runs from onCreate after the views are bound and the list
 * is set up.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.net.RetrofitService;
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.GoodsCollectionListResponse;
import com.oblatec.app.view.RoundImageView;
import com.oblatec.app.view.SlideRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public SlideRecyclerView recyclerview;
    public SmartRefreshLayout smartrefresh;
    /**
     * The 1-based page requested next; refresh, load-more and failed loads all move it.
     */
    public int currentPage = 1;
    /**
     * The page count from the last good response. It starts at 1, so load-more reports no more
     * data until a response raises it.
     */
    public int totalPage = 1;
    /**
     * Page size sent with every list request.
     */
    public int page = 10;
    /**
     * Given to the adapter when it is built; the code only changes this list in place (clear,
     * addAll, remove) and then notifies the adapter.
     */
    public List<GoodsCollectionListResponse.DataBean.ListBean> listBeans = new ArrayList<>();
    public CommonAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        tvTitle.setText("我的收藏");
        ivRight.setVisibility(View.GONE);

        initRecyclerView();
        getCollectionList();
    }

    private void initRecyclerView() {
        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: with totalPage 3, the pulls at pages 1 and 2 fetch pages 2 and 3. At
                // page 3 no request is made and the footer shows the end.
                if (currentPage < totalPage) {
                    currentPage++;
                    getCollectionList();
                } else {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list rather than append to
                // it. setNoMoreData(false) turns load-more back on after it has reached the end.
                currentPage = 1;
                smartrefresh.setNoMoreData(false);
                getCollectionList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<GoodsCollectionListResponse.DataBean.ListBean>(this, R.layout.item_my_collection, listBeans);
        adapter.setItemDataListener(new CommonAdapter.ItemDataListener<GoodsCollectionListResponse.DataBean.ListBean>() {
            @Override
            public void setItemData(CommonViewHolder holder, GoodsCollectionListResponse.DataBean.ListBean listBean) {
                RoundImageView roundImageView = holder.getView(R.id.iv_image);
                Glide.with(MyCollectionActivity.this).load(listBean.getImageUrl()).into(roundImageView);
                ((TextView) holder.getView(R.id.tv_goodsName)).setText(listBean.getGoodsName());
                ((TextView) holder.getView(R.id.tv_price)).setText("¥" + listBean.getPrice());
                ((TextView) holder.getView(R.id.tv_vehicleName)).setText(listBean.getVehicleName());
                ((TextView) holder.getView(R.id.tv_fittingName)).setText(listBean.getFittingName());

                // The listener is set on every bind and replaces the one left from the row this
                // view showed before.
                holder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerview.closeMenu();
                        // The position is read at click time because earlier removals shift rows
                        // after this holder was bound; a row being rebound has none yet.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        goodsCollectionCollection(listBean.getGoodsId(),holder.getAdapterPosition());
                    }
                });

            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, int position) {
                // The position indexes listBeans directly. The price is sent as a String by
                // appending an empty string.
                startActivity(new Intent(MyCollectionActivity.this, GoodsDetailsActivity.class)
                        .putExtra("goodsId", listBeans.get(position).getGoodsId())
                        .putExtra("price", listBeans.get(position).getPrice() + ""));
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }
        });
        adapter.setHasStableIds(true);
        recyclerview.setAdapter(adapter);
    }

    private void getCollectionList() {
        showProgressDialog(R.string.loading);
        //创建Retrofit
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(Constants.URL);
        builder.addConverterFactory(GsonConverterFactory.create());
        // Each call builds a new Retrofit instance. Callbacks are posted to the main looper, so
        // onResponse and onFailure can update views directly.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        Retrofit retrofit = builder.build();
        RetrofitService service = retrofit.create(RetrofitService.class);
        // Sends the stored token together with the current page number and the page size.
        Call<GoodsCollectionListResponse> listCall = service.getGoodsCollectionList(TuningApp.token, currentPage, page);
        listCall.enqueue(new Callback<GoodsCollectionListResponse>() {
            //请求完成后调用
            @Override
            public void onResponse(Call<GoodsCollectionListResponse> call, Response<GoodsCollectionListResponse> response) {

                closeProgressDialog();
                // An error status (e.g. an expired token) brings no page: it ends as a failure does.
                if (response.body() == null || response.body().getData() == null) {
                    // Routing through onFailure keeps the page rollback, the spinner endings and
                    // the toast in one place. The message is the HTTP code when there is no body,
                    // and otherwise the server's msg.
                    onFailure(call, new IOException(response.body() == null ? "HTTP " + response.code() : response.body().getMsg()));
                    return;
                }
                // Updated before the branch so that the next onLoadMore check uses the latest
                // count.
                totalPage = response.body().getData().getTotalPage();
                // Page 1 (the first load or a refresh) replaces the rows. Example: a refresh after
                // three pages leaves only the ten new rows, not forty.
                if (currentPage == 1) {
                    smartrefresh.finishRefresh();
                    listBeans.clear();
                    listBeans.addAll(response.body().getData().getList());
                } else {
                    listBeans.addAll(response.body().getData().getList());
                    smartrefresh.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onFailure(Call<GoodsCollectionListResponse> call, Throwable t) {
                // Ends the refresh spinner on every failure, whether or not a refresh was running.
                smartrefresh.finishRefresh();
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (currentPage > 1) {
                    currentPage--;
                    smartrefresh.finishLoadMore();
                }
                closeProgressDialog();
                showToast(t.toString());
            }

        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //取消商品收藏
    private void goodsCollectionCollection(long goodsId,int postion) {
        // Cancels one collection by goodsId. postion is the row to drop from listBeans if the
        // server replies with the exact success text.
        showProgressDialog(R.string.loading);

        NetClient.getNetClient().get(Constants.URL + "goodsCollection/cancel?goodsId=" + goodsId, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                // Success is judged only by this fixed message. Any other msg leaves the list
                // unchanged and shows no toast.
                if ("取消收藏成功".equals(baseResponse.getMsg())) {
                    showToast("取消收藏成功");

                    // Posted with runOnUiThread so that the list change and the adapter
                    // notifications run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listBeans.remove(postion);
                            // Example: with 5 rows and postion 1, row 1 is removed, leaving 4.
                            // Rows 1 to 3 (4 − 1 = 3 items) are then rebound so the positions they
                            // hold move up. Removing the last row skips that step because postion
                            // equals the new count.
                            adapter.notifyItemRemoved(postion);
                            //更新列表，不然下标会乱
                            if (postion != (adapter.getItemCount()))
                                adapter.notifyItemRangeChanged(postion, (adapter.getItemCount() - postion));
                        }
                    });
                }
            }
        });
    }


}
