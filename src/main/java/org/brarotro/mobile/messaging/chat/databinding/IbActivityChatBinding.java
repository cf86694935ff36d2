/*
 * Binds the main chat screen layout, which holds one fragment container, to a typed field. The
 * inflate overloads build the tree and pass its root to bind, which throws a named exception if
 * the container is absent.
 */
package org.brarotro.mobile.messaging.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brarotro.mobile.messaging.chat.R;

public final class IbActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView ibInAppChatFragment;

  private IbActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView ibInAppChatFragment) {
    this.rootView = rootView;
    this.ibInAppChatFragment = ibInAppChatFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IbActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ib_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IbActivityChatBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so the error names the missing view.
    int id;
    // With a single required view, reaching the break means the fragment container's id is the one
    // named in the error.
    missingId: {
      id = R.id.ib_in_app_chat_fragment;
      FragmentContainerView ibInAppChatFragment = ViewBindings.findChildViewById(rootView, id);
      if (ibInAppChatFragment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new IbActivityChatBinding((RelativeLayout) rootView, ibInAppChatFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
