/*
 * Binds a BuyListFragment's views from its inflated layout and routes their clicks, then undoes
 * all of it in unbind, as Butterknife's Unbinder contract expects. The constructor looks up each
 * view by id, stores the typed ones on the fragment, and wraps every clickable one in a
 * DebouncingOnClickListener that forwards to the fragment's single onClick. The clickable views
 * are also kept in this object's own fields so unbind can detach their listeners. Construction
 * must come first, and unbind may run only once.
 */
package com.oblatec.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;
import com.oblatec.app.view.BannerIndicator;
import com.youth.banner.Banner;

public class BuyListFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment; unbind nulls it, and that null is how a second unbind is detected.
     */
    public BuyListFragment target;
    /**
     * Each of these keeps a view that got a click listener, including several the fragment has no
     * field for, so unbind can still reach them to remove the listener.
     */
    public View ivCarClick;
    public View ivCar01Click;
    public View ivCar02Click;
    public View ivCar03Click;
    public View llFirstClick;
    public View llSecondClick;
    public View llThirdClick;
    public View ivMessageClick;
    public View ivSearchClick;

    public BuyListFragment_ViewBinding(BuyListFragment target, View source) {

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the named class, so a layout change that drops or retypes one of these views fails here
        // at bind time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BannerIndicator.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
        target.ivUnRead = Utils.findRequiredViewAsType(source, R.id.iv_un_read, "field 'ivUnRead'", ImageView.class);
        // view is reused for each clickable id below: looked up once, cast into the fragment field
        // when there is one, saved for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_car, "field 'iv_car' and method 'onClick'");
        target.iv_car = Utils.castView(view, R.id.iv_car, "field 'iv_car'", ImageView.class);
        ivCarClick = view;
        // Every listener calls the same target.onClick, so the fragment tells the sources apart by
        // the view's id; the debouncing base drops a click that arrives right after another,
        // before it has re-enabled itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        target.modificationRecycleView = Utils.findRequiredViewAsType(source, R.id.modificationRecycleView, "field 'modificationRecycleView'", RecyclerView.class);
        target.llModification = Utils.findRequiredViewAsType(source, R.id.ll_modification, "field 'llModification'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_car_01, "field 'ivCar01' and method 'onClick'");
        target.ivCar01 = Utils.castView(view, R.id.iv_car_01, "field 'ivCar01'", ImageView.class);
        ivCar01Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car_02, "field 'ivCar02' and method 'onClick'");
        target.ivCar02 = Utils.castView(view, R.id.iv_car_02, "field 'ivCar02'", ImageView.class);
        ivCar02Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car_03, "field 'ivCar03' and method 'onClick'");
        target.ivCar03 = Utils.castView(view, R.id.iv_car_03, "field 'ivCar03'", ImageView.class);
        ivCar03Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
        // The three ll_ rows, iv_message and iv_search get no fragment field; they are found only
        // to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ll_first, "method 'onClick'");
        llFirstClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_second, "method 'onClick'");
        llSecondClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_third, "method 'onClick'");
        llThirdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        ivMessageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ivSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        BuyListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fragment's fields drops its references to the views of the layout being
        // torn down.
        target.banner = null;
        target.indicator = null;
        target.llBanner = null;
        target.ivUnRead = null;
        target.iv_car = null;
        target.modificationRecycleView = null;
        target.llModification = null;
        target.ivCar01 = null;
        target.ivCar02 = null;
        target.ivCar03 = null;
        target.tvFirst = null;
        target.tvSecond = null;
        target.tvThird = null;

        // Each listener is removed before its field is cleared, so the views stop holding a
        // listener that refers to the fragment.
        ivCarClick.setOnClickListener(null);
        ivCarClick = null;
        ivCar01Click.setOnClickListener(null);
        ivCar01Click = null;
        ivCar02Click.setOnClickListener(null);
        ivCar02Click = null;
        ivCar03Click.setOnClickListener(null);
        ivCar03Click = null;
        llFirstClick.setOnClickListener(null);
        llFirstClick = null;
        llSecondClick.setOnClickListener(null);
        llSecondClick = null;
        llThirdClick.setOnClickListener(null);
        llThirdClick = null;
        ivMessageClick.setOnClickListener(null);
        ivMessageClick = null;
        ivSearchClick.setOnClickListener(null);
        ivSearchClick = null;
    }
}
