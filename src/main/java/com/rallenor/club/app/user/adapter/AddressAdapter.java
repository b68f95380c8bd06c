/*
 * Shows shipping addresses, one row per Address, with the name, the phone and a one-line address,
 * and marks the row at position 0 as the default. Taps go to one AddressListener: a row tap as
 * onItemClick and the edit button as onAddrEdit, each with the position read at click time. The
 * list is held by reference, so reordering it changes which address is shown as the default.
 */
package com.rallenor.club.app.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.ItemListener;

import io.tpf.game.client.msg.proto.Address;

import java.util.List;

/**
 * 收货地址列表，第一个为默认地址
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * The order of this list decides which row gets the default badge.
     */
    private final List<Address> datas;
    private AddressListener listener;

    public AddressAdapter(List<Address> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Address address = datas.get(position);
        holder.tvUsername.setText(address.getUsername());
        holder.tvPhone.setText(address.getPhone());
        // Joins the four parts with single spaces, in the order province, city, county, detail. A
        // null part is formatted as the text "null".
        holder.tvAddress.setText(String.format("%s %s %s %s", address.getProvince(),
                address.getCity(), address.getCounty(), address.getDetail()));
        // Only the first row shows the badge. The GONE branch is needed because a holder recycled
        // from the first row would otherwise keep it.
        holder.tvDefault.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // The button has its own click listener, which takes its taps, so tapping it does not also
        // fire the row click.
        holder.btnEdit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddrEdit(holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    /** Row clicks arrive as ItemListener.onItemClick, the edit button as onAddrEdit. */
    public interface AddressListener extends ItemListener {
        void onAddrEdit(int position);
    }

    /**
     * Looks up the row views once per holder instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvUsername;
        private final TextView tvPhone;
        private final TextView tvAddress;
        private final TextView tvDefault;
        private final View btnEdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvUsername = itemView.findViewById(R.id.tv_username);
            this.tvPhone = itemView.findViewById(R.id.tv_phone);
            this.tvAddress = itemView.findViewById(R.id.tv_address);
            this.tvDefault = itemView.findViewById(R.id.tv_default);
            this.btnEdit = itemView.findViewById(R.id.btn_edit);
        }
    }
}
