/*
 * Binds post data to list item views: a title led by tag chips, label chips, HTML content rendered
 * by SyHtml, and image grids. Each public setter hides its view with GONE when the input is null
 * or empty and sets it VISIBLE otherwise, so the result never depends on the view's earlier state.
 * setTopicImage and setDynamicImage differ only in adapter and single-image width. Both pass the
 * grid to setImageContent, which sets the columns, width and clicks.
 */
package com.rallenor.club.utils.syoo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.SpanListener;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.main.adapter.TopicImgAdapter;
import com.rallenor.club.app.square.adapter.DynamicImgAdapter;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.view.span.DrawableBgSpan;
import com.rallenor.club.view.span.RadiusBgSpan;

import java.util.List;

public final class SyooUtils {

    /**
     * Each tag is a literal two-character text covered by a DrawableBgSpan, which draws a tinted
     * ic_forum_tag behind it; the title follows the tags.
     */
    public static void setTitle(final TextView tvTitle, final boolean sticky, final boolean excellent, final String title) {
        Context context = tvTitle.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Resources resources = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_forum_tag, null);
        int start = 0;
        if (sticky) {
            builder.append("置顶");
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, R.color.tag_blue_d2));
            }
            // start marks the end of the sticky tag, so the second tag lands after it. With both
            // flags the spans cover 0–2 and 2–4, and the title starts at 4.
            start = 2;
            builder.setSpan(
                    new DrawableBgSpan(context, drawable),
                    0,
                    start,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (excellent) {
            builder.append("精华");
            drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_forum_tag, null);
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the purple tint does not change
                // other drawables loaded from the same resource.
                drawable = drawable.mutate();
                drawable.setTint(ContextCompat.getColor(context, R.color.tag_purple_cc));
            }
            builder.setSpan(
                    new DrawableBgSpan(context, drawable),
                    start,
                    start + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(title);
        tvTitle.setText(builder);
    }

    public static void setLabel(final TextView tvLabel, final List<Label> labels) {
        Context context = tvLabel.getContext();
        if (labels == null || labels.isEmpty()) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (Label forumLabel : labels) {
                String labelName = forumLabel.getLabelName();
                // Null names are skipped; if every name is null, the view stays visible and holds
                // only the trailing space.
                if (labelName != null) {
                    // start is read before the append, so each span covers exactly its own name:
                    // labels "A" and "BC" get spans 0–1 and 1–3.
                    int start = builder.length();
                    int end = start + labelName.length();
                    builder.append(labelName);
                    int bgColor = ContextCompat.getColor(context, R.color.gray_e1);
                    int textColor = ContextCompat.getColor(context, R.color.black_1e);
                    // Sizes are in dp and are scaled to pixels by the density; at density 3 the
                    // radius is 45 px and the horizontal padding is 24 px.
                    float density = ScreenUtils.getDensity(context);
                    builder.setSpan(
                            RadiusBgSpan.builder()
                                    .backColor(bgColor)
                                    .textColor(textColor)
                                    .radius(15 * density)
                                    .margin(3 * density)
                                    .paddingH(8 * density)
                                    .paddingV(5 * density)
                                    .wordHeight(15 * density)
                                    .build(),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            builder.append(" ");
            tvLabel.setText(builder);
        }
    }

    public static void setGrayContent(final TextView tvContent, final String content) {
        if (StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // true is passed as SyHtml's gray flag, with no span listener.
            CharSequence richContent = SyHtml.fromHtml(content, true);
            tvContent.setText(richContent);
        }
    }

    public static void setContent(final TextView tvContent, final String content, final boolean isGray, final SpanListener listener) {
        if (StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Unlike setGrayContent, the gray flag comes from the caller and the listener is
            // passed on to SyHtml.
            CharSequence richContent = SyHtml.fromHtml(content, isGray, listener);
            tvContent.setText(richContent);
        }
    }

    public static void setTopicImage(final GridView gvImgs, final List<Content> contents, final ImageListener imgListener) {
        if (contents == null || contents.isEmpty()) {
            gvImgs.setVisibility(View.GONE);
        } else {
            gvImgs.setVisibility(View.VISIBLE);
            gvImgs.setAdapter(new TopicImgAdapter(contents));
            // A single image is laid out 220 dp wide here, and 180 dp wide in setDynamicImage.
            setImageContent(gvImgs, contents, imgListener, 220);
        }
    }

    public static void setDynamicImage(final GridView gvImgs, final List<Content> contents, final ImageListener imgListener) {
        if (contents == null || contents.isEmpty()) {
            gvImgs.setVisibility(View.GONE);
        } else {
            gvImgs.setVisibility(View.VISIBLE);
            gvImgs.setAdapter(new DynamicImgAdapter(contents));
            setImageContent(gvImgs, contents, imgListener, 180);
        }
    }

    /**
     * Callers pass only non-empty lists, so imageSize is at least 1.
     */
    private static void setImageContent(final GridView gvImgs, final List<Content> contents, final ImageListener imgListener, final int widthDp) {
        int numCol = 3;
        int imageSize = contents.size();
        // 列数最多为 3，图片少于 3 张时与图片数相同
        if (imageSize <= 2) {
            numCol = imageSize;
        }
        gvImgs.setNumColumns(numCol);
        // The grid must already have layout params; they are edited in place and set back so that
        // the width change takes effect.
        ViewGroup.LayoutParams lp = gvImgs.getLayoutParams();
        // 单一图片时使用固定宽度，否则铺满
        if (imageSize == 1) {
            // widthDp is converted to pixels by ScreenUtils.dp2px.
            lp.width = ScreenUtils.dp2px(gvImgs.getContext(), widthDp);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        gvImgs.setLayoutParams(lp);
        // 图片点击事件
        gvImgs.setOnItemClickListener((parent, view, position, id) -> {
            // The listener gets the whole content list and the clicked position; with no listener,
            // a click does nothing.
            if (imgListener != null) {
                imgListener.onImageClick(contents, position);
            }
        });
    }
}
