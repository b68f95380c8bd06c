/*
 * Renders each skill in the list as one text line of the form name：description, with the name and
 * its full-width colon in bold, inside a shared single-TextView holder.
 */
package com.rallenor.club.app.community.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.MinisterSkill;
import com.rallenor.club.app.common.holder.TextViewHolder;

import java.util.List;

public class SkillInfoAdapter extends RecyclerView.Adapter<TextViewHolder> {

    private final List<MinisterSkill> datas;

    public SkillInfoAdapter(List<MinisterSkill> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_atlas_content, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        MinisterSkill skill = this.datas.get(position);
        String name = skill.getName();
        String describe = skill.getDescribe();
        if(describe != null) {
            // Trimming removes surrounding whitespace so the description follows the colon
            // directly.
            describe = describe.trim();
        }
        SpannableString spanString = new SpannableString(String.format("%s：%s", name, describe));

        // The bold span runs to length + 1 to include the full-width colon after the name: for
        // "Fire" (length 4) it covers indices 0 to 5, that is "Fire：". With a null name no span is
        // applied.
        if(name != null) {
            int length = name.length();
            // 设置粗体
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.getTextView().setText(spanString);
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

}
