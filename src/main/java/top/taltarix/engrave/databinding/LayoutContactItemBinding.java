/*
 * Wraps the layout_contact_item layout: an icon ImageView and two TextViews under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up each
 * child by ID and stores the views in final fields through the private constructor. bind also
 * accepts a root inflated elsewhere, but throws as soon as one required ID is absent.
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

public final class LayoutContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  private LayoutContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewTitle,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only supplies layout params, and
    // attaching happens through addView.
    View root = inflater.inflate(R.layout.layout_contact_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The checks go icon, then title, then value. If title and value are both missing, id stays
      // at R.id.textViewTitle and only that one is named.
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // All three views were found. The cast fails with a ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutContactItemBinding((ConstraintLayout) rootView, imageViewIcon, textViewTitle,
          textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
