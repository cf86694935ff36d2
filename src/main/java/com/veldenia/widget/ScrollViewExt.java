/*
 * Adds one listener to ScrollView that gets each scroll change after the base class has handled
 * it, along with the view itself and the new and old offsets.
 */
package com.veldenia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewExt extends ScrollView {
	
	public interface ScrollViewListener {
		void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
	}
	
	/**
	 * There is at most one listener: setting another replaces it, and null turns forwarding off.
	 */
	private ScrollViewListener scrollViewListener = null;
	
	public ScrollViewExt(Context context) {
		super(context);
	}
	
	public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
	
	public void setScrollViewListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}
}
