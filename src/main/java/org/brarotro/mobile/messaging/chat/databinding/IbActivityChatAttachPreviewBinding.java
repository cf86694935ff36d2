/*
 * Binds the views of the attachment preview screen layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up four required child views in turn and builds the binding only when all of
 * them exist; a missing view ends with an exception naming its resource.
 */
package org.brarotro.mobile.messaging.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import org.brarotro.mobile.messaging.chat.R;

public final class IbActivityChatAttachPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ibLcAppbar;

  @NonNull
  public final ProgressBar ibLcChatAttachPb;

  @NonNull
  public final MaterialToolbar ibLcChatAttachTb;

  @NonNull
  public final WebView ibLcChatAttachWv;

  private IbActivityChatAttachPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ibLcAppbar, @NonNull ProgressBar ibLcChatAttachPb,
      @NonNull MaterialToolbar ibLcChatAttachTb, @NonNull WebView ibLcChatAttachWv) {
    this.rootView = rootView;
    this.ibLcAppbar = ibLcAppbar;
    this.ibLcChatAttachPb = ibLcChatAttachPb;
    this.ibLcChatAttachTb = ibLcChatAttachTb;
    this.ibLcChatAttachWv = ibLcChatAttachWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IbActivityChatAttachPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbActivityChatAttachPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for root here. Attaching happens
    // separately below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ib_activity_chat_attach_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IbActivityChatAttachPreviewBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so the error names the missing view.
    int id;
    // Any null lookup breaks out to the exception path, so a returned binding never holds a null
    // field. Lookups run in field order and the first missing view is the one reported: with the
    // app bar present but the progress bar absent, id holds R.id.ib_lc_chat_attach_pb.
    missingId: {
      id = R.id.ib_lc_appbar;
      AppBarLayout ibLcAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ibLcAppbar == null) {
        break missingId;
      }

      id = R.id.ib_lc_chat_attach_pb;
      ProgressBar ibLcChatAttachPb = ViewBindings.findChildViewById(rootView, id);
      if (ibLcChatAttachPb == null) {
        break missingId;
      }

      id = R.id.ib_lc_chat_attach_tb;
      MaterialToolbar ibLcChatAttachTb = ViewBindings.findChildViewById(rootView, id);
      if (ibLcChatAttachTb == null) {
        break missingId;
      }

      id = R.id.ib_lc_chat_attach_wv;
      WebView ibLcChatAttachWv = ViewBindings.findChildViewById(rootView, id);
      if (ibLcChatAttachWv == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IbActivityChatAttachPreviewBinding((ConstraintLayout) rootView, ibLcAppbar,
          ibLcChatAttachPb, ibLcChatAttachTb, ibLcChatAttachWv);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
