package com.veldenia.smma.view;

/** What the feedback view shows for one status value. */
public class FeedbackInfo {

    public final int drawableId;

    public FeedbackInfo(int drawableId) {
        this.drawableId = drawableId;
    }
}
