/*
 * Binds the layout_recycler_nocontent layout into final fields: a refresh Button, an ImageView and
 * a TextView inside a ConstraintLayout root, with rootNocontent pointing at that root. inflate
 * creates the tree and passes its root to bind, which checks the children one at a time and throws
 * with the resource name of the first one not found.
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

public final class LayoutRecyclerNocontentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final ImageView imageViewNoContent;

  /**
   * Same view as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootNocontent;

  @NonNull
  public final TextView textViewNoContent;

  private LayoutRecyclerNocontentBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutRecyclerNocontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerNocontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of parent; the optional
    // addView attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_recycler_nocontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerNocontentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failed id out of the block; with button
    // and image present but the text missing, the message names the text view's resource.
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

      ConstraintLayout rootNocontent = (ConstraintLayout) rootView;

      id = R.id.textViewNoContent;
      TextView textViewNoContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoContent == null) {
        break missingId;
      }

      return new LayoutRecyclerNocontentBinding((ConstraintLayout) rootView, buttonRefresh,
          imageViewNoContent, rootNocontent, textViewNoContent);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, in place of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
