/*
 * Fills one card per Atlas entry with its image, name and up to three skill labels. Each card also
 * gets a type label taken from SyAtlas.MINISTER_TYPE by row position. Tapping a skill reports the
 * row and skill index, and tapping the image reports the row, both through EmulatorListener.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.bean.resp.MinisterSkill;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟器adapter
 */
public class EmulatorAdapter extends RecyclerView.Adapter<EmulatorAdapter.ViewHolder> {
    private final List<Atlas> datas;
    private EmulatorListener listener;

    public EmulatorAdapter(List<Atlas> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_emulator, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Atlas bean = datas.get(position);

        // A null entry still gets its type label and image click below. Its image, name and skill
        // labels keep whatever an earlier binding of this holder set.
        if (null != bean) {
            ImageLoader.loadImage(holder.ivContent.getContext(), holder.ivContent, bean.getImgStr());
            holder.tvName.setText(bean.getNameStr());

            // 属性
            bean.getMinisterAttZero();
            bean.getMinisterAttFull();

            // 技能
            List<MinisterSkill> skillZero = bean.getMinisterSkillZero();
            if (skillZero != null) {
                int length = skillZero.size();
                // The third skill view is hidden only when there are exactly two skills; with any
                // other count it is made visible.
                holder.tvSkill.get(2).setVisibility(length == 2 ? View.GONE : View.VISIBLE);
                // Skill i is written into the holder's view at the same index, and the holder has
                // three such views.
                for (int i = 0; i < length; i++) {
                    TextView textView = holder.tvSkill.get(i);
                    String title = skillZero.get(i).getName();
                    if (title != null) {
                        // If StringUtils.getChineseCount returns 2, eight spaces go between the
                        // first two characters; if it returns 3, two spaces go between each of the
                        // first three. So "AB" becomes "A        B". Other counts leave the name
                        // as is.
                        int chineseCount = StringUtils.getChineseCount(title);
                        if (chineseCount == 2)
                            title = title.charAt(0) + "        " + title.charAt(1);
                        else if (chineseCount == 3)
                            title = title.charAt(0) + "  " + title.charAt(1) + "  " + title.charAt(2);
                    }
                    textView.setText(title);

                    // The loop index is copied into a local because a lambda can capture only
                    // effectively final variables.
                    int index = i;
                    textView.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onSkillClick(holder.getBindingAdapterPosition(), index);
                    });
                }
            }
        }

        // The label depends on the row position, not on the entry, so reordering datas changes
        // which label a card gets.
        holder.tvType.setText(SyAtlas.MINISTER_TYPE[position]);

        // 添加大臣
        holder.ivContent.setOnClickListener(v -> {
            // The position is read at tap time and can be RecyclerView.NO_POSITION while the row
            // is being removed.
            if (listener != null)
                listener.onAddMinister(holder.getBindingAdapterPosition());
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setEmulatorListener(EmulatorListener listener) {
        this.listener = listener;
    }

    public interface EmulatorListener {
        void onAddMinister(int position);   // 添加大臣

        void onSkillClick(int position, int index); // 技能
    }

    /**
     * The three skill views are listed in layout order, so a skill index selects its view
     * directly.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        // 1.img
        private final ImageView ivContent;

        // 2.type name
        private final TextView tvType;
        private final TextView tvName;

        // 3.skill
        private final List<TextView> tvSkill = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_content);
            tvType = itemView.findViewById(R.id.tv_type);
            tvName = itemView.findViewById(R.id.tv_name);

            tvSkill.add(itemView.findViewById(R.id.tv_skill_1));
            tvSkill.add(itemView.findViewById(R.id.tv_skill_2));
            tvSkill.add(itemView.findViewById(R.id.tv_skill_3));
        }
    }
}
