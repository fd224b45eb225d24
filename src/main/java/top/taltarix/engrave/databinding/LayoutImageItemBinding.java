/*
 * Holds typed references to the thumbnail image and the creation-time, resolution and size texts
 * of an image list item, so callers can fill them without searching the tree each time. The
 * inflate overloads build the view and pass it to bind, which checks the four children in a fixed
 * order and either returns a binding with all of them or throws on the first gap.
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

public final class LayoutImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final TextView textViewCreateTime;

  @NonNull
  public final TextView textViewResolution;

  @NonNull
  public final TextView textViewSize;

  private LayoutImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull TextView textViewCreateTime,
      @NonNull TextView textViewResolution, @NonNull TextView textViewSize) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.textViewCreateTime = textViewCreateTime;
    this.textViewResolution = textViewResolution;
    this.textViewSize = textViewSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself so that bind always receives the item root rather than
    // the parent; attaching happens in the next step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id naming the
    // view that was not found.
    missingId: {
      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.textViewCreateTime;
      TextView textViewCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateTime == null) {
        break missingId;
      }

      id = R.id.textViewResolution;
      TextView textViewResolution = ViewBindings.findChildViewById(rootView, id);
      if (textViewResolution == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type would
      // throw a ClassCastException here.
      return new LayoutImageItemBinding((ConstraintLayout) rootView, imageViewThumb,
          textViewCreateTime, textViewResolution, textViewSize);
    }
    // Example: if the thumbnail and creation-time views exist but the resolution one does not, the
    // break happens with id set to R.id.textViewResolution and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
