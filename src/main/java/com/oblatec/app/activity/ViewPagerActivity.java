/*
 * Shows a list of image URLs full screen, one per page, starting at the given index, with an
 * "n/total" counter that follows the swipes. A tap on any photo closes the screen.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;

import java.util.ArrayList;

/**
 * The photo viewer: the photos of "key_photo_list", paged, opened at "key_current".
 */
public class ViewPagerActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView tvIndex;
    public ArrayList<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        viewPager = findViewById(R.id.viewPager);
        tvIndex = findViewById(R.id.tv_index);
        photos = getIntent().getStringArrayListExtra("key_photo_list");
        // Pages are plain ImageViews made on demand. The pager keeps only a few around the current
        // one and calls destroyItem on the rest, so Glide loads a photo again when its page comes
        // back.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned by instantiateItem is the view itself, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ViewPagerActivity.this).load(photos.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown one-based: page 0 of 5 reads "1/5".
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        // Defaults to the first photo when the extra is missing.
        int current = getIntent().getIntExtra("key_current", 0);
        viewPager.setCurrentItem(current);
        // Set here because onPageSelected does not fire when the start page is already the current
        // one, as with index 0.
        tvIndex.setText((current + 1) + "/" + photos.size());
    }
}
