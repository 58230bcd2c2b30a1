/*
 * Shows stored heart-rate readings as a list, with one row for each entry of a Realm query result.
 * onCreateViewHolder inflates the row layout, and the holder binds its views through Butter Knife.
 * onBindViewHolder fills in the rate, the formatted time joined with a state label, and a state
 * icon. It also wires a row tap to the supplied listener, passing that row's entity.
 */
package com.talriza.nol.ywo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talriza.nol.ywo.R;
import com.talriza.nol.ywo.bean.HeartRateEntity;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Realm query result that backs the list. getItemCount and onBindViewHolder both read it
     * directly, so its size and order decide the rows.
     */
    public RealmResults<HeartRateEntity> entities;

    public Context context;

    public ItemClickListener listener;

    public HistoryAdapter(Context context, RealmResults<HeartRateEntity> entities, ItemClickListener listener) {
        this.context = context;
        this.entities = entities;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry skips every setter, so the recycled row keeps whatever it showed from its
        // previous binding.
        HeartRateEntity entity = entities.get(position);
        if (null != entity) {
            holder.tvScore.setText(String.valueOf(entity.getRate()));
            // The time is treated as epoch milliseconds and formatted as zero-padded
            // year.month.day hour:minute.
            String dateStr = TimeUtils.millis2String(entity.getTime(), "yyyy.MM.dd HH:mm");
            // Pulse types 1 to 4 each choose a label and an icon. For any other value, neither the
            // date text nor the icon is updated on this bind.
            switch (entity.getPulseType()) {
                case 1:
                    holder.tvDateState.setText(String.format("%s/%s", dateStr, context.getString(R.string.regular_state)));
                    holder.ivState.setImageResource(R.mipmap.ic_regular_state);
                    break;
                case 2:
                    holder.tvDateState.setText(String.format("%s/%s", dateStr, context.getString(R.string.sleep_state)));
                    holder.ivState.setImageResource(R.mipmap.ic_sleep_state);
                    break;
                case 3:
                    holder.tvDateState.setText(String.format("%s/%s", dateStr, context.getString(R.string.run_state)));
                    holder.ivState.setImageResource(R.mipmap.ic_run_state);
                    break;
                case 4:
                    holder.tvDateState.setText(String.format("%s/%s", dateStr, context.getString(R.string.sport_state)));
                    holder.ivState.setImageResource(R.mipmap.ic_sport_state);
                    break;
            }
            // The lambda captures this entity and is replaced on every bind, so a tap reports the
            // reading that the row currently shows.
            holder.clRootView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemClick(entity);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewBg)
        public View viewBg;
        @BindView(R.id.tvScore)
        public TextView tvScore;
        @BindView(R.id.tvBmpUnit)
        public TextView tvBmpUnit;
        @BindView(R.id.tvDateState)
        public TextView tvDateState;
        @BindView(R.id.ivState)
        public ImageView ivState;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(HeartRateEntity entity);
    }

}
