package com.seldafen.plugins.maps.presentation.nequipoint.google;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.seldafen.MobileApp.R;

/**
 * The point map's info window: the marker's title and snippet in the app's own layout.
 */
public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final LayoutInflater inflater;

    public CustomInfoWindowAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = inflater.inflate(R.layout.custom_info_window, null);
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.tv_info_snippet)).setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
