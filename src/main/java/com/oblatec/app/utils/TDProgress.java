package com.oblatec.app.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatec.app.R;

/**
 * The constructor must run before initView, since initView uses the views it binds.
 */
public class TDProgress {

    public ImageView iv1, iv2, iv3, iv4, iv5;

    public TextView tv1, tv2, tv3, tv4, tv5;
    public RelativeLayout rl04;
    public LinearLayout ll05;

    public View view;

    public TDProgress(View view) {
        // findViewById returns null for an id that is not in the passed view, and initView would
        // then throw on first use of that field.
        iv1 = view.findViewById(R.id.iv_1);
        iv2 = view.findViewById(R.id.iv_2);
        iv3 = view.findViewById(R.id.iv_3);
        iv4 = view.findViewById(R.id.iv_4);
        iv5 = view.findViewById(R.id.iv_5);
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        tv4 = view.findViewById(R.id.tv_4);
        tv5 = view.findViewById(R.id.tv_5);
        rl04 = view.findViewById(R.id.rl_04);
        ll05 = view.findViewById(R.id.ll_05);
    }

    /**
     * 动态设置订单或售后进度状态
     *
     * @param typeid   类型：0 订单，1 退款，2 退货
     * @param http_scs 状态
     */
    public void initView(int typeid, int http_scs) {
        // Any typeid other than 0, 1 or 2 leaves every view unchanged. In each branch, a status
        // with no matching case changes nothing either.
        if (typeid == 0) {
            //  订单进度
            if (http_scs == 1) {
                // 未付款
                iv2.setBackgroundResource(R.mipmap.icon_not_finish);
                // Status 1 only changes step 2. Steps 3 to 5 keep whatever the layout or an
                // earlier call gave them.
                tv2.setText("  未付款  ");
                tv2.setTextColor(Color.parseColor("#cccccc"));
            } else if (http_scs == 3) {
                // 已发货
                iv3.setBackgroundResource(R.mipmap.icon_finish);
                // Status 3 marks only step 3 as finished.
                tv3.setText("  已发货  ");
                tv3.setTextColor(Color.parseColor("#000000"));
            } else if (http_scs == 4) {
                // 交易成功
                iv3.setBackgroundResource(R.mipmap.icon_finish);
                // Statuses 4 and 5 repeat the updates of the lower steps, so each call paints
                // every step up to its status without relying on an earlier call. For example,
                // status 5 sets steps 3, 4 and 5.
                tv3.setText("  已发货  ");
                tv3.setTextColor(Color.parseColor("#000000"));

                iv4.setBackgroundResource(R.mipmap.icon_finish);
                tv4.setText("交易成功");
                tv4.setTextColor(Color.parseColor("#000000"));
            } else if (http_scs == 5) {
                // 已评价
                iv3.setBackgroundResource(R.mipmap.icon_finish);
                tv3.setText("  已发货  ");
                tv3.setTextColor(Color.parseColor("#000000"));

                iv4.setBackgroundResource(R.mipmap.icon_finish);
                tv4.setText("交易成功");
                tv4.setTextColor(Color.parseColor("#000000"));

                iv5.setBackgroundResource(R.mipmap.icon_finish);
                tv5.setText("  已评价  ");
                tv5.setTextColor(Color.parseColor("#000000"));
            }
        } else if (typeid == 1) {
            //  退款进度
            ll05.setVisibility(View.GONE);
            rl04.setVisibility(View.GONE);

            if (http_scs == 3) {
                //协商中
                tv3.setText("  协商中  ");
                tv3.setTextColor(Color.parseColor("#000000"));
                iv3.setBackgroundResource(R.mipmap.icon_finish);

                //退款中
                tv4.setText("  退款中  ");
            } else if (http_scs == 4) {
                //已协商
                tv3.setText("  已协商  ");
                // For status 4, steps 3 and 4 are both relabelled, turned black and given the
                // finished icon.
                tv3.setTextColor(Color.parseColor("#000000"));
                iv3.setBackgroundResource(R.mipmap.icon_finish);

                //已退款
                tv4.setText("  已退款  ");
                tv4.setTextColor(Color.parseColor("#000000"));
                iv4.setBackgroundResource(R.mipmap.icon_finish);
            }
        } else if (typeid == 2) {
            //  退货进度
            tv3.setText("  协商中  ");
            tv4.setText("  未退货  ");
            tv5.setText("售后完成");

            if (http_scs == 3) {
                //协商中
                tv3.setTextColor(Color.parseColor("#000000"));
                iv3.setBackgroundResource(R.mipmap.icon_finish);
                tv4.setTextColor(Color.parseColor("#cccccc"));
                iv4.setBackgroundResource(R.mipmap.icon_not_finish);
                tv5.setTextColor(Color.parseColor("#cccccc"));
                iv5.setBackgroundResource(R.mipmap.icon_not_finish);
            } else if (http_scs == 4) {
                //已协商
                tv3.setText("  已协商  ");
                tv3.setTextColor(Color.parseColor("#000000"));
                iv3.setBackgroundResource(R.mipmap.icon_finish);

                //已退货
                tv4.setText("  已退货  ");
                tv4.setTextColor(Color.parseColor("#000000"));
                iv4.setBackgroundResource(R.mipmap.icon_finish);
            } else if (http_scs == 5) {
                //已协商
                tv3.setText("  已协商  ");
                tv3.setTextColor(Color.parseColor("#000000"));
                iv3.setBackgroundResource(R.mipmap.icon_finish);

                //已退货
                tv4.setText("  已退货  ");
                tv4.setTextColor(Color.parseColor("#000000"));
                iv4.setBackgroundResource(R.mipmap.icon_finish);

                //售后完成
                tv5.setText("售后完成");
                tv5.setTextColor(Color.parseColor("#000000"));
                iv5.setBackgroundResource(R.mipmap.icon_finish);
            }
        }
    }

}
