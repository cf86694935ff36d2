/*
 * Binds the chat fragment layout to typed fields for its app bar, toolbar, chat view and message
 * input view. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the four views in order and constructs the binding only when each one is found; the first absent
 * view ends binding with an exception that names it.
 */
package org.brarotro.mobile.messaging.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import org.brarotro.mobile.messaging.chat.R;
import org.brarotro.mobile.messaging.chat.view.InAppChatInputView;
import org.brarotro.mobile.messaging.chat.view.InAppChatView;

public final class IbFragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ibLcAppbar;

  @NonNull
  public final InAppChatView ibLcChat;

  @NonNull
  public final InAppChatInputView ibLcChatInput;

  @NonNull
  public final MaterialToolbar ibLcChatToolbar;

  private IbFragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ibLcAppbar,
      @NonNull InAppChatView ibLcChat, @NonNull InAppChatInputView ibLcChatInput,
      @NonNull MaterialToolbar ibLcChatToolbar) {
    this.rootView = rootView;
    this.ibLcAppbar = ibLcAppbar;
    this.ibLcChat = ibLcChat;
    this.ibLcChatInput = ibLcChatInput;
    this.ibLcChatToolbar = ibLcChatToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IbFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root gets no parent layout params and is left detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. The root is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ib_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IbFragmentChatBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so the error names the missing view.
    int id;
    // Each break skips the constructor, so a binding never carries a null field. The lookup order
    // also decides which id is reported when several views are missing: with both the chat view
    // and the toolbar missing, R.id.ib_lc_chat is reported.
    missingId: {
      id = R.id.ib_lc_appbar;
      AppBarLayout ibLcAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ibLcAppbar == null) {
        break missingId;
      }

      id = R.id.ib_lc_chat;
      InAppChatView ibLcChat = ViewBindings.findChildViewById(rootView, id);
      if (ibLcChat == null) {
        break missingId;
      }

      id = R.id.ib_lc_chat_input;
      InAppChatInputView ibLcChatInput = ViewBindings.findChildViewById(rootView, id);
      if (ibLcChatInput == null) {
        break missingId;
      }

      id = R.id.ib_lc_chat_toolbar;
      MaterialToolbar ibLcChatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ibLcChatToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new IbFragmentChatBinding((ConstraintLayout) rootView, ibLcAppbar, ibLcChat,
          ibLcChatInput, ibLcChatToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
