package com.veldenia.vvdemo.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dynatrace.android.agent.s_2;
import com.veldenia.vvutils.R;

public class InstructionsFragment extends Fragment {
    @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       // Inflated without attaching, because the fragment manager adds the view to the container
       // itself.
       View view = inflater.inflate(R.layout.fragment_instructions, container, false);

       // Use the WebView present in the layout
       WebView webView = (WebView) view.findViewById(R.id.webview);

       // Load the web page using the already-present WebView
       String url = getString(R.string.instructions_url);
       // Dynatrace agent hook for the WebView
       s_2.q(webView);
       webView.loadUrl(url);

       return view;
   }
}
