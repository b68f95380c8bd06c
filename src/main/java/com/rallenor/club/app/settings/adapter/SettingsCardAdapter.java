/*
 * Binds a list of SettingsItem rows to RecyclerView cards and picks a layout from each item's
 * type. getItemViewType returns the item's type, onCreateViewHolder maps it to a holder, and
 * onBindViewHolder fills that holder and wires taps to the optional SettingsItemListener. The list
 * is held by reference, so owners change it and then call the notify methods themselves, as
 * PrivacyActivity does.
 */
package com.rallenor.club.app.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.holder.EmptyViewHolder;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.app.settings.item.SettingsItem;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.view.SwitchView;

import java.util.List;

public class SettingsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both switch callbacks default to no-ops, so callers override only what they use; onItemClick
     * comes from ItemListener.
     */
    public interface SettingsItemListener extends ItemListener {

        default void onSwitchChange(int pos, boolean isChecked) {
        }

        default void onSwitchClick(int pos) {
        }
    }

    private final Context context;
    private final List<SettingsItem> datas;
    /**
     * May stay null; every callback site checks it, so an adapter without a listener ignores taps.
     */
    private SettingsItemListener itemListener;

    public void setItemListener(SettingsItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public SettingsCardAdapter(Context context, List<SettingsItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type map: 1 is plain text, 2 is text with an icon, 3 and 32 share the switch layout, and
        // 4 is text with a value. Any other type gets a fallback row that prints the type, so type
        // 5, for example, shows that message instead of failing.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_card, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_card_icon, parent, false);
            return new IconViewHolder(view);
        } else if (viewType == 3 || viewType == 32) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_card_switch, parent, false);
            return new SwitchViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_card_txt, parent, false);
            return new MultiViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_common_text, parent, false);
            return new EmptyViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder except the fallback extends TextViewHolder, so the name is set first and
        // the type-specific parts after it.
        if (holder instanceof TextViewHolder) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            SettingsItem item = datas.get(position);
            viewHolder.getTextView().setText(item.getName());

            if (item.getType() == 2 && holder instanceof IconViewHolder) {
                IconViewHolder iconViewHolder = (IconViewHolder) holder;
                iconViewHolder.ivIcon.setImageDrawable(item.getIcon());
                // The icon is shown as selected when the loaded user info has at least one
                // address; zero addresses leaves it unselected.
                iconViewHolder.ivIcon.setSelected(SyUserInfo.load().getAddressesCount() > 0);
            } else if (item.getType() == 4 && holder instanceof MultiViewHolder) {
                MultiViewHolder multiViewHolder = (MultiViewHolder) holder;
                multiViewHolder.tvValue.setText(item.getValue());
            } else if (holder instanceof SwitchViewHolder) {
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                switchViewHolder.btnSwitch.setDefOff(item.isChecked());
                // Type 3 reports changes through onSwitchChange and passes the negation of the
                // isOpen value the view gives. Type 32 only reports taps through onSwitchClick and
                // leaves any state change to the listener, as the privacy screen does.
                if (item.getType() == 3) {
                    switchViewHolder.btnSwitch.setCheckBoxCall(isOpen -> {
                        if (itemListener != null) {
                            // getBindingAdapterPosition is read at tap time, so the position is
                            // still right after inserts or moves; it can be
                            // RecyclerView.NO_POSITION if the holder is no longer bound.
                            itemListener.onSwitchChange(holder.getBindingAdapterPosition(), !isOpen);
                        }
                    });
                } else if (item.getType() == 32) {
                    switchViewHolder.btnSwitch.setOnClickListener(view -> {
                        if (itemListener != null) {
                            itemListener.onSwitchClick(holder.getBindingAdapterPosition());
                        }
                    });
                }
            }
            // Set for every text-based row, switch rows included, in addition to any switch
            // callback.
            holder.itemView.setOnClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onItemClick(holder.getBindingAdapterPosition());
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.getTextView().setText(String.format("[SettingsCardAdapter] 未知的viewType：%s", emptyViewHolder.getViewType()));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type serves as both the view type and the key the bind step checks, so a type
        // 2 item always gets an IconViewHolder.
        return datas.get(position).getType();
    }

    protected static class IconViewHolder extends TextViewHolder {

        private final ImageView ivIcon;

        public IconViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_content);
        }
    }

    protected static class SwitchViewHolder extends TextViewHolder {

        private final SwitchView btnSwitch;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            btnSwitch = itemView.findViewById(R.id.btn_switch);
        }
    }

    protected static class MultiViewHolder extends TextViewHolder {

        private final TextView tvValue;

        public MultiViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
