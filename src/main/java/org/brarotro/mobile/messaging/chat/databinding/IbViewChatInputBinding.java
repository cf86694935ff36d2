/*
 * Binds the chat input layout, inflated directly into a given parent, to typed fields for the
 * attachment button, message field, send button and separator view. inflate adds the views to the
 * parent and then binds the parent itself. bind checks the four ids in order and throws with the
 * resource name of the first missing view.
 */
package org.brarotro.mobile.messaging.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import org.brarotro.mobile.messaging.chat.R;

public final class IbViewChatInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton attachmentButton;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final AppCompatImageButton sendButton;

  @NonNull
  public final View topSeparator;

  private IbViewChatInputBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton attachmentButton, @NonNull TextInputEditText messageInput,
      @NonNull AppCompatImageButton sendButton, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.attachmentButton = attachmentButton;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IbViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast here with a NullPointerException whose message is "parent", since
    // there would be no container to receive the views.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ib_view_chat_input, parent);
    // The parent, rather than a new root, is bound and returned by getRoot, because inflating with
    // a parent attaches the views to it.
    return bind(parent);
  }

  @NonNull
  public static IbViewChatInputBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so the error names the missing view.
    int id;
    // The binding is built only after all four lookups succeed. If only sendButton is absent, id
    // holds R.id.sendButton when the break reaches the exception below.
    missingId: {
      id = R.id.attachmentButton;
      AppCompatImageButton attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.messageInput;
      TextInputEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new IbViewChatInputBinding(rootView, attachmentButton, messageInput, sendButton,
          topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
