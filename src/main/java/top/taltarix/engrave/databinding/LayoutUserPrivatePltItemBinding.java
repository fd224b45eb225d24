/*
 * Holds typed references to the four child views of the layout_user_private_plt_item layout: one
 * ImageView and three TextViews under a ConstraintLayout root. An instance comes either from
 * inflate, which builds the tree from the layout resource and passes its root to bind, or from
 * bind alone when the tree already exists. bind fails with a NullPointerException naming the first
 * child it cannot find, so every instance it returns has all four fields set.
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

public final class LayoutUserPrivatePltItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final TextView textViewCreateTime;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewTitle;

  private LayoutUserPrivatePltItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull TextView textViewCreateTime,
      @NonNull TextView textViewSize, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.textViewCreateTime = textViewCreateTime;
    this.textViewSize = textViewSize;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPrivatePltItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPrivatePltItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params that suit parent
    // but leaves attaching to the step below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_private_plt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPrivatePltItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the id that was not
    // found; if imageViewThumb is present but textViewCreateTime is absent, the error below names
    // textViewCreateTime.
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

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutUserPrivatePltItemBinding((ConstraintLayout) rootView, imageViewThumb,
          textViewCreateTime, textViewSize, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
