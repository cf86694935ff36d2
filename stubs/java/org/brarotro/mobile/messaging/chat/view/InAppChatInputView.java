// Stand-in for the mobile messaging SDK's in-app chat (org.brarotro.mobile.messaging.chat; not in the tree and not served):
// the message input row: attachment button, text field, send button (layout ib_view_chat_input).
package org.brarotro.mobile.messaging.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.brarotro.mobile.messaging.chat.databinding.IbViewChatInputBinding;

public class InAppChatInputView extends LinearLayout {
    public InAppChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IbViewChatInputBinding.inflate(LayoutInflater.from(context), this);
    }
}
