/*
 * Binds the layout_nocontent layout, a ConstraintLayout holding a refresh button, an image and a
 * text, into final fields. inflate hands its root to bind, which checks the three children in a
 * fixed order and either builds the binding or throws naming the first missing id. rootNocontent
 * is the root itself, not a child.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutNocontentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final ImageView imageViewNoContent;

  /**
   * Refers to the same view as rootView; exposed as a public field while rootView is reached only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootNocontent;

  @NonNull
  public final TextView textViewNoContent;

  private LayoutNocontentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRefresh, @NonNull ImageView imageViewNoContent,
      @NonNull ConstraintLayout rootNocontent, @NonNull TextView textViewNoContent) {
    this.rootView = rootView;
    this.buttonRefresh = buttonRefresh;
    this.imageViewNoContent = imageViewNoContent;
    this.rootNocontent = rootNocontent;
    this.textViewNoContent = textViewNoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNocontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNocontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; when attachToParent is true it is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nocontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNocontentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.imageViewNoContent;
      ImageView imageViewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoContent == null) {
        break missingId;
      }

      // Taken by cast between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, only after the button and image were found.
      ConstraintLayout rootNocontent = (ConstraintLayout) rootView;

      id = R.id.textViewNoContent;
      TextView textViewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoContent == null) {
        break missingId;
      }

      return new LayoutNocontentBinding((ConstraintLayout) rootView, buttonRefresh,
          imageViewNoContent, rootNocontent, textViewNoContent);
    }
    // Reached only by a break, with id set to the lookup that returned null, e.g.
    // textViewNoContent when the other two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
