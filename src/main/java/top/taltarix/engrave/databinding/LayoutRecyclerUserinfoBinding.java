/*
 * Holds the views of one label-and-value row: an arrow image plus a name text and a value text,
 * under a ConstraintLayout root. Callers either inflate the row, optionally adding it to a parent,
 * or hand an existing root to bind. Either way, bind looks up all three children before any
 * instance exists, so a returned binding never holds a null reference.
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

/** A view binding for layout/layout_recycler_userinfo XML file. */
public final class LayoutRecyclerUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView textViewUserInfoName;

  @NonNull
  public final TextView textViewUserInfoValue;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private LayoutRecyclerUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull TextView textViewUserInfoName,
      @NonNull TextView textViewUserInfoValue) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.textViewUserInfoName = textViewUserInfoName;
    this.textViewUserInfoValue = textViewUserInfoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so that bind always receives the row's own root rather
    // than the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_recycler_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order shown; the first one that returns null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.textViewUserInfoName;
      TextView textViewUserInfoName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserInfoName == null) {
        break missingId;
      }

      id = R.id.textViewUserInfoValue;
      TextView textViewUserInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserInfoValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new LayoutRecyclerUserinfoBinding((ConstraintLayout) rootView, imageViewArrow,
          textViewUserInfoName, textViewUserInfoValue);
    }
    // Turns the failing numeric id into its resource name, for example one ending in
    // ":id/textViewUserInfoValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
