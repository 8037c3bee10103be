/*
 * Feeds a ViewPager with tour pages built from three parallel arrays, where one index gives one
 * page. The pager asks getCount for the page total, then calls instantiateItem and destroyItem as
 * pages enter and leave its window. Each page's root view is also its key, which is why
 * isViewFromObject compares the two directly.
 */
package com.alsavia.ui.viewtour;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.databinding.ViewTourFragmentItemBinding;

/**
 * One page per title of the view tour: the image, title and content at the same index of the
 * three arrays.
 */
public class ViewTourFragmentPagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final TypedArray mImages;
    private final String[] mTitles;
    private final String[] mContents;

    public ViewTourFragmentPagerAdapter(Activity activity, TypedArray images, String[] titles, String[] contents) {
        mActivity = activity;
        mImages = images;
        mTitles = titles;
        mContents = contents;
    }

    @Override
    public int getCount() {
        // Only the titles set the page count, so the images and contents arrays must each hold at
        // least as many entries, or building a page reads past their end.
        return mTitles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root view as the key, so identity is enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing true attaches the page to the container straight away, and destroyItem is what
        // later removes it.
        ViewTourFragmentItemBinding binding = ViewTourFragmentItemBinding.inflate(LayoutInflater.from(mActivity), container, true);
        binding.imageView.setImageDrawable(mImages.getDrawable(position));
        binding.titleTextView.setText(mTitles[position]);
        binding.contentTextView.setText(mContents[position]);
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the root view from instantiateItem, so the cast holds and removes exactly
        // that page.
        container.removeView((View) object);
    }
}
