/*
 * Draws a fixed strip of ten rating icons. The first selectedCount icons show the selected image
 * and the rest show the unselected one.
 */
package com.talriza.nol.ywo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talriza.nol.ywo.R;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {

    /**
     * Number of filled icons. Because only the position is compared against it, 0 or less fills
     * none and 10 or more fills all.
     */
    public int selectedCount;

    public RatingAdapter(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With selectedCount 3, for example, positions 0, 1 and 2 are filled and positions 3 to 9
        // are empty.
        if (position < selectedCount) {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_s);
        } else {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_n);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false));
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRatingState)
        public ImageView ivRatingState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
