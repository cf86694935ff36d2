/*
 * Binds the chat view layout, whose views are inflated straight into a supplied parent, to typed
 * fields for an error text, a spinner and the web view. The parent itself is the binding's root,
 * so bind searches it for the three required views and throws, naming the first one that is
 * absent.
 */
package org.brarotro.mobile.messaging.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.brarotro.mobile.messaging.chat.R;
import org.brarotro.mobile.messaging.chat.view.InAppChatWebView;

public final class IbViewChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ibLcConnectionError;

  @NonNull
  public final ProgressBar ibLcSpinner;

  @NonNull
  public final InAppChatWebView ibLcWebView;

  private IbViewChatBinding(@NonNull View rootView, @NonNull TextView ibLcConnectionError,
      @NonNull ProgressBar ibLcSpinner, @NonNull InAppChatWebView ibLcWebView) {
    this.rootView = rootView;
    this.ibLcConnectionError = ibLcConnectionError;
    this.ibLcSpinner = ibLcSpinner;
    this.ibLcWebView = ibLcWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IbViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views become its children. A null parent throws
    // NullPointerException with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ib_view_chat, parent);
    // bind receives the parent rather than a separate inflated root, because the views now sit
    // under the parent; getRoot therefore returns the parent.
    return bind(parent);
  }

  @NonNull
  public static IbViewChatBinding bind(@NonNull View rootView) {
    // id keeps the view ID being looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.ib_lc_connection_error;
      TextView ibLcConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (ibLcConnectionError == null) {
        break missingId;
      }

      id = R.id.ib_lc_spinner;
      ProgressBar ibLcSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ibLcSpinner == null) {
        break missingId;
      }

      id = R.id.ib_lc_web_view;
      InAppChatWebView ibLcWebView = ViewBindings.findChildViewById(rootView, id);
      if (ibLcWebView == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new IbViewChatBinding(rootView, ibLcConnectionError, ibLcSpinner, ibLcWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
