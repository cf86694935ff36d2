/*
 * Shows the EULA text and stores whether it was accepted in the default shared preferences. While
 * the accept button is disabled, each scroll enables it once the text has been scrolled to the
 * very bottom; after that it stays enabled. Accepting stores the flag, notifies the optional
 * listener and pops the back stack. The options menu is cleared while this screen is shown.
 */
package com.veldenia.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dynatrace.android.callback.a_2;
import com.veldenia.vvutils.R;
import com.veldenia.widget.ScrollViewExt;

public class EulaFragment extends Fragment {
    /**
     * Optional; set through setEulaListener and notified only when the user accepts.
     */
    EulaListener       listener;

    public interface EulaListener {
        void onEulaAccepted(boolean accept);
    }

    public void setEulaListener(EulaListener listener) {
      this.listener = listener;
    }

    public static boolean hasAcceptedEula(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Returns false when the flag has never been stored.
        return prefs.getBoolean(context.getString(R.string.accepted_eula_key), false);
    }

    public static void setAcceptEula(Context context, boolean acceptEula) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        String acceptEulaKey = context.getString(R.string.accepted_eula_key);

        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // hasAcceptedEula sees the new value right away.
        editor.putBoolean(acceptEulaKey, acceptEula)
                .apply();
    }

    private boolean isBottomOfScrollView(ScrollViewExt scrollView){
        if (scrollView != null) {
            // The last child is the scrolled content; for example, a child bottom of 2000, a
            // height of 800 and a scrollY of 1200 give diff 0, meaning the bottom is reached.
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY() );
            return diff == 0;
        }
        return false;
    }

    protected void onAcceptEula(boolean accepted) {
        setAcceptEula(getActivity(), true);

        if (listener != null)
          listener.onEulaAccepted(true);

        // This pops the top back stack entry, which is this fragment when it was added with
        // addToBackStack.
        getActivity().getSupportFragmentManager().popBackStack();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eula, container, false);
        setHasOptionsMenu(true);

        final Button acceptBtn = (Button)view.findViewById(R.id.accept_btn);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_2.h(view);

                try {
                    onAcceptEula(true);
                } finally {
                    a_2.i();
                }
            }
        });

        ScrollViewExt scrollView = (ScrollViewExt)view.findViewById(R.id.about_app_message_scr);
        scrollView.setScrollViewListener(new ScrollViewExt.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldX, int oldY) {
                // Once enabled, the button skips this check, so scrolling back up does not disable
                // it.
                if (!acceptBtn.isEnabled()) {
                    acceptBtn.setEnabled(isBottomOfScrollView(scrollView));
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu hides every item added before this fragment, so no menu actions show
        // during the EULA.
        menu.clear();
    }
}
