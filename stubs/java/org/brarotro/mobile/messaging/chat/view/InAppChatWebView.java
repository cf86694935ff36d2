// Stand-in for the mobile messaging SDK's in-app chat (org.brarotro.mobile.messaging.chat; not in the tree and not served):
// the web view that shows the conversation.
package org.brarotro.mobile.messaging.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InAppChatWebView extends WebView {
    public InAppChatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
