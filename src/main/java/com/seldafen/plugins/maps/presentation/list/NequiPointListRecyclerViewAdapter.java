/*
 * Keeps point details in an internal list and renders each as a row; taps are forwarded with the
 * tapped item to the callback given at construction, which the fragment supplies as its presenter.
 */
package com.seldafen.plugins.maps.presentation.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldafen.MobileApp.R;
import com.seldafen.plugins.maps.entities.NequiPointDetail;

import java.util.ArrayList;
import java.util.List;

public class NequiPointListRecyclerViewAdapter extends
        RecyclerView.Adapter<NequiPointDetailViewHolder> {

    private ArrayList<NequiPointDetail> mDetails = new ArrayList<>();
    private NequiPointAdapterCallbacks mNequiPointAdapterCallbacks;

    public NequiPointListRecyclerViewAdapter(NequiPointAdapterCallbacks nequiPointAdapterCallbacks) {
        this.mNequiPointAdapterCallbacks = nequiPointAdapterCallbacks;
    }

    /**
     * This method adds a list of points to the detail list and reloads data
     *
     * @param dataset List of points to add
     */
    public void add(List<NequiPointDetail> dataset) {
        // Appends rather than replaces, then refreshes every row; callers clear first when they
        // want a replacement.
        mDetails.addAll(dataset);
        notifyDataSetChanged();
    }


    /**
     * Behaves the same as add.
     */
    public void addToCurrentItems(List<NequiPointDetail> dataset) {
        mDetails.addAll(dataset);
        notifyDataSetChanged();
    }

    public void clear() {
        mDetails.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final NequiPointDetailViewHolder holder, int position) {
        holder.bind(mDetails.get(position), holder.itemView.getContext());
        // Rows are recycled, so the white background is reset on each bind to undo the grey
        // highlight left by an earlier click.
        holder.getmCvPointDetail().setCardBackgroundColor(Color.WHITE);
        holder.getmCvPointDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getmCvPointDetail().setCardBackgroundColor(Color.rgb(213, 218, 220));
                // The position is read at click time instead of capturing the bound position, so
                // it matches the current item if rows moved since binding; the card is first
                // turned grey, RGB 213, 218, 220.
                mNequiPointAdapterCallbacks.onNequiPointClick(mDetails.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public NequiPointDetailViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        return new NequiPointDetailViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nequi_point_detail, parent, false));
    }


    @Override
    public int getItemCount() {
        return mDetails.size();
    }
}
