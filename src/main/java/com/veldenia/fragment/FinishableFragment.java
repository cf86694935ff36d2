/*
 * Lets a fragment tell a listener it is done by calling finish(). If no listener was set before
 * attaching, onAttach uses the host activity or, failing that, the parent fragment. onDetach drops
 * only a listener picked up that way, so one set explicitly through setFragmentEventListener
 * survives detach and reattach.
 */
package com.veldenia.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import org.slf4j.LoggerFactory;

public class FinishableFragment extends Fragment {
    FragmentEventListener _listener;
    /**
     * True only when onAttach assigned the listener itself, which marks it as one to drop on
     * detach.
     */
    boolean _clearListener;

    public interface FragmentEventListener {
        public void onFragmentFinished(FinishableFragment fragment);
    }

    public FinishableFragment() {
        _clearListener = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        _clearListener = false;
        if (_listener == null) {
            _clearListener = true;

            if (activity instanceof FragmentEventListener)
                setFragmentEventListener((FragmentEventListener) activity);
            else if (getParentFragment() instanceof FragmentEventListener)
                setFragmentEventListener((FragmentEventListener) getParentFragment());
            else
                LoggerFactory.getLogger(getClass()).info("no FragmentEventListener set");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (_clearListener) {
            _listener = null;
        }
    }

    public void finish() {
        // With no listener, finish does nothing.
        if (_listener != null)
            _listener.onFragmentFinished(this);

    }

    FragmentEventListener getFragmentEventListener() {
        return _listener;
    }

    public void setFragmentEventListener(FragmentEventListener listener) {
        _listener = listener;
    }
}
