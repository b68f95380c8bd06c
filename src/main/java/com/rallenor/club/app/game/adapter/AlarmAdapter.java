/*
 * Binds a list of ActivityClock entries to rows that show the name, begin time and an on/off
 * switch. Switch toggles and row taps are forwarded to an optional AlarmListener. The adapter
 * keeps the caller's list, so the caller must notify it of any changes.
 */
package com.rallenor.club.app.game.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.game.bean.resp.ActivityClock;
import com.rallenor.club.view.SwitchView;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    private final List<ActivityClock> datas;
    private AlarmListener alarmListener;

    public AlarmAdapter(List<ActivityClock> activityClocks) {
        this.datas = activityClocks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_alarm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivityClock activityClock = datas.get(position);
        holder.tvContent.setText(activityClock.getName());
        holder.tvDate.setText(activityClock.getBeginTime());
        // The listener receives the inverse of the value the SwitchView callback supplies,
        // together with the row's current position.
        holder.btn.setCheckBoxCall(isChecked -> {
            // With no listener set, toggles and taps are ignored.
            if (alarmListener != null) {
                // getBindingAdapterPosition is read at tap time, so a moved row reports where it
                // is now. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                alarmListener.onSwitchClick(holder.getBindingAdapterPosition(), !isChecked);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (alarmListener != null) {
                alarmListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvContent, tvDate;
        private final SwitchView btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            btn = itemView.findViewById(R.id.btn_switch);
        }
    }

    public void setItemListener(AlarmListener alarmListener) {
        this.alarmListener = alarmListener;
    }

    /**
     * Adds the switch callback to ItemListener, whose onItemClick receives row taps.
     */
    public interface AlarmListener extends ItemListener {
        void onSwitchClick(int position, boolean checked);
    }
}
