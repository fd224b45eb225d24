/*
 * Binds the list-item layout for a local entry and exposes its thumbnail image and name text as
 * fields resolved once. inflate builds the view from its layout, optionally attaches it to a
 * parent, then hands it to bind. bind looks up both children and throws, naming the first absent
 * one.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class ItemLocalPltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final TextView textViewName;

  private ItemLocalPltBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageThumb,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageThumb = imageThumb;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false sizes the root by parent's layout params, and the manual
    // addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.item_local_plt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPltBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageThumb;
      // findChildViewById searches beneath the root, and a null result stops the block with id
      // still set to the view that was not found.
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is cast only once both children are found, so a root of another type throws
      // ClassCastException at this point.
      return new ItemLocalPltBinding((ConstraintLayout) rootView, imageThumb, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
