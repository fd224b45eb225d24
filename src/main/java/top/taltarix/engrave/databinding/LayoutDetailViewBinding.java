/*
 * Wraps the layout_detail_view layout: a LinearLayout root with a title TextView and a value
 * TextView. inflate builds the tree from the resource and hands the root to bind. bind finds both
 * text views by ID and stores them in final fields. If either is missing it throws instead of
 * returning a binding. bind also works on a root the caller inflated.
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

public final class LayoutDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDetailTitle;

  @NonNull
  public final TextView textViewDetailValue;

  private LayoutDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDetailTitle, @NonNull TextView textViewDetailValue) {
    this.rootView = rootView;
    this.textViewDetailTitle = textViewDetailTitle;
    this.textViewDetailValue = textViewDetailValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater. parent only supplies layout params, and attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.layout_detail_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The title is checked before the value. With both missing, id stays at
      // R.id.textViewDetailTitle and the message names the title.
      id = R.id.textViewDetailTitle;
      TextView textViewDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailTitle == null) {
        break missingId;
      }

      id = R.id.textViewDetailValue;
      TextView textViewDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetailValue == null) {
        break missingId;
      }

      // Both text views exist at this point. The cast requires the root to be a LinearLayout.
      return new LayoutDetailViewBinding((LinearLayout) rootView, textViewDetailTitle,
          textViewDetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
