/*
 * Binds a launch list item whose root is a LinearLayoutCompat, exposing its title and content
 * texts. inflate builds the item and bind resolves the two texts, so callers get either a complete
 * binding or an exception naming the absent view.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutLaunchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textViewLaunchItemContent;

  @NonNull
  public final TextView textViewLaunchItemTitle;

  private LayoutLaunchItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView textViewLaunchItemContent, @NonNull TextView textViewLaunchItemTitle) {
    this.rootView = rootView;
    this.textViewLaunchItemContent = textViewLaunchItemContent;
    this.textViewLaunchItemTitle = textViewLaunchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat root rather than a ConstraintLayout, matching the cast made
    // in bind.
    return rootView;
  }

  @NonNull
  public static LayoutLaunchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLaunchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the explicit addView below keeps bind working on the
    // item root, and parent is used only for layout params unless attaching.
    View root = inflater.inflate(R.layout.layout_launch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLaunchItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Content is checked before title, so with both missing the content ID is the one reported.
      id = R.id.textViewLaunchItemContent;
      TextView textViewLaunchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewLaunchItemContent == null) {
        break missingId;
      }

      id = R.id.textViewLaunchItemTitle;
      TextView textViewLaunchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLaunchItemTitle == null) {
        break missingId;
      }

      return new LayoutLaunchItemBinding((LinearLayoutCompat) rootView, textViewLaunchItemContent,
          textViewLaunchItemTitle);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
