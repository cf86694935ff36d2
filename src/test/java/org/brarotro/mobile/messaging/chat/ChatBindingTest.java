package org.brarotro.mobile.messaging.chat;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.apache.cordova.AppHarness;
import org.brarotro.mobile.messaging.chat.databinding.IbFragmentChatBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat screen's binding finds every view of its layout, the chat views' own children included. */
@RunWith(RobolectricTestRunner.class)
public class ChatBindingTest {

    @Test
    public void chatFragmentLayoutBindsItsViews() {
        IbFragmentChatBinding binding = IbFragmentChatBinding.inflate(LayoutInflater.from(AppHarness.start()));
        assertNotNull(binding.ibLcChatToolbar);
        assertNotNull(binding.ibLcChat.findViewById(R.id.ib_lc_web_view));
        assertNotNull(binding.ibLcChatInput.findViewById(R.id.messageInput));
    }
}
