/*
 * Feeds a ViewPager one PhotoView per Content. Each view is built when the pager asks for its page
 * and removed when the pager drops it, and the view itself serves as the page's key object.
 */
package com.rallenor.club.app.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.tool.ImageLoader;

import java.util.List;

/**
 * One zoomable image page per Content. A tap on the image closes the viewer, as ImageActivity.
 */
public class ImageBrowseAdapter extends PagerAdapter {
    private final List<Content> datas;

    public ImageBrowseAdapter(List<Content> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PhotoView itself, so a page matches only its own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        PhotoView photoView = new PhotoView(context);
        String url = datas.get(position).getContentStr();
        // An image not yet uploaded has no url; its page stays blank.
        if (url != null) {
            ImageLoader.loadImage(context, photoView, url);
        }
        photoView.setOnClickListener(v -> {
            // The container's context may be a wrapper rather than an Activity; then the tap does
            // nothing.
            if (context instanceof Activity) ((Activity) context).finish();
        });
        // Each page is added at full size so it fills the pager.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the same PhotoView that instantiateItem added.
        container.removeView((View) object);
    }
}
