/*
 * Wraps the layout_control_item layout: a LinearLayout root holding two TextViews. inflate builds
 * the tree from the layout resource and hands the root to bind. bind looks up both text views by
 * ID and stores them in final fields, throwing if either is absent. bind may also be given a root
 * the caller inflated.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutControlItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewFontName;

  @NonNull
  public final TextView textViewName;

  private LayoutControlItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewFontName, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewFontName = textViewFontName;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, if given, only supplies layout params, and addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_control_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControlItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    // textViewFontName is checked first. If both views are missing, the message names
    // textViewFontName, not textViewName.
    missingId: {
      id = R.id.textViewFontName;
      TextView textViewFontName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontName == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutControlItemBinding((LinearLayout) rootView, textViewFontName, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
