package com.seldafen.plugins.maps.presentation.nequipoint;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seldafen.MobileApp.R;

/**
 * Activity that only inflates its layout. It has no presenter or map logic of its own.
 */
public class HuaweiMapActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huawei_map);
    }
}
