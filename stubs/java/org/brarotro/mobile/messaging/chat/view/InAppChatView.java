// Stand-in for the mobile messaging SDK's in-app chat (org.brarotro.mobile.messaging.chat; not in the tree and not served):
// the chat area: a web view with its spinner and connection error text (layout ib_view_chat).
package org.brarotro.mobile.messaging.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.brarotro.mobile.messaging.chat.databinding.IbViewChatBinding;

public class InAppChatView extends FrameLayout {
    public InAppChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IbViewChatBinding.inflate(LayoutInflater.from(context), this);
    }
}
