/*
 * Holds the views of one list row and fills them from a point detail: bind writes the name,
 * address and neighborhood text, then styles the schedule chip. The adapter reads the card through
 * its getter to set its background colour and click handling.
 */
package com.seldafen.plugins.maps.presentation.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.entities.NequiPointDetail;

public class NequiPointDetailViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvNeighborhood;
    /**
     * May be absent from the inflated layout, so the chip helper checks it for null before
     * touching it.
     */
    private Chip chipScheduleFlag;
    private CardView mCvPointDetail;

    NequiPointDetailViewHolder(View view) {
        super(view);
        mCvPointDetail = view.findViewById(R.id.cv_point_detail);
        mTvName = view.findViewById(R.id.tv_name);
        mTvAddress = view.findViewById(R.id.tv_address);
        mTvNeighborhood = view.findViewById(R.id.tv_neighborhood);
        this.chipScheduleFlag = view.findViewById(R.id.chip_schedule_flag);
    }

    private void setChipScheduleFlag(String value, Context context) {
        if (null != this.chipScheduleFlag) {
            // An empty flag hides the chip, so a recycled row that earlier showed a flag does not
            // keep showing it.
            if (value.isEmpty()) {
                this.chipScheduleFlag.setVisibility(View.GONE);
            } else {
                // Only the exact text "Abierto" gets the positivo background; any other non-empty
                // text gets negativo, and both use the uva text colour.
                if (value.equals("Abierto")) {
                    this.chipScheduleFlag.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.positivo)));
                    this.chipScheduleFlag.setTextColor(context.getResources().getColor(R.color.uva));
                } else {
                    this.chipScheduleFlag.setChipBackgroundColor(ColorStateList.valueOf(context.getResources().getColor(R.color.negativo)));
                    this.chipScheduleFlag.setTextColor(context.getResources().getColor(R.color.uva));
                }
                this.chipScheduleFlag.setText(value);
                this.chipScheduleFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bind(NequiPointDetail data, Context context) {
        mTvName.setText(data.getName());
        mTvAddress.setText(data.getAddress());
        mTvNeighborhood.setText(data.getNeighborhood());
        this.setChipScheduleFlag(data.getScheduleFlag(), context);
    }

    public CardView getmCvPointDetail() {
        return mCvPointDetail;
    }
}
