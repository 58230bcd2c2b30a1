/*
 * Lists tappable value cells and switches between a week style and a month style based on list
 * size alone. Each bind sets the cell text and picks the background and text colour from the
 * item's selected flag. A tap passes the holder's current position and the item to the listener,
 * and the adapter itself never changes which item is selected.
 */
package com.talriza.nol.ywo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.common.core.model.WeekItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talriza.nol.ywo.R;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

    /**
     * Backing list, read on every create and bind. The caller owns it and has to notify the
     * adapter after changing it.
     */
    public List<WeekItem> items;

    public WeekItemClickListener listener;

    public WeekAdapter(List<WeekItem> items, WeekItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WeekItem item = items.get(position);
        holder.tvValue.setText(item.value);
        // More than seven items means the month layout is shown
        if (item.selected) {
            holder.tvValue.setBackgroundResource(items.size() > 7 ? R.drawable.shape_bg_month_s
                    : R.drawable.shape_bg_orange_corner);
            holder.tvValue.setTextColor(Color.WHITE);
        } else {
            holder.tvValue.setBackgroundResource(items.size() > 7 ? R.drawable.shape_bg_month_n
                    : R.drawable.shape_bg_light_alpha_corner);
            holder.tvValue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.bg_FF435C));
        }
        holder.tvValue.setOnClickListener(v -> {
            if (null != listener) {
                // The position is read at tap time, so it reflects where the holder sits then, not
                // where it was bound.
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout follows list size rather than viewType, so with 7 items each cell uses
        // item_week, and with 8 or more it uses item_month.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(items.size() > 7 ? R.layout.item_month : R.layout.item_week, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvValue)
        public TextView tvValue;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface WeekItemClickListener {
        void onItemClick(int position, WeekItem weekItem);
    }

}
