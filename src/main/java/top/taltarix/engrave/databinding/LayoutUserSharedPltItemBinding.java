/*
 * Holds typed references to the six child views of the layout_user_shared_plt_item layout: one
 * ImageView and five TextViews under a ConstraintLayout root. inflate creates the tree from that
 * layout resource and passes its root to bind. bind can also be called by itself for a tree that
 * already exists. bind looks up each child by id and returns an instance with all fields set. If a
 * child is missing it throws a NullPointerException naming the first one it could not find.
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

public final class LayoutUserSharedPltItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  /**
   * Named by the id R.id.status, without the textView prefix the other text fields carry.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textViewCreateTime;

  @NonNull
  public final TextView textViewResolution;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewUseCount;

  private LayoutUserSharedPltItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull TextView status,
      @NonNull TextView textViewCreateTime, @NonNull TextView textViewResolution,
      @NonNull TextView textViewSize, @NonNull TextView textViewUseCount) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.status = status;
    this.textViewCreateTime = textViewCreateTime;
    this.textViewResolution = textViewResolution;
    this.textViewSize = textViewSize;
    this.textViewUseCount = textViewUseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserSharedPltItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSharedPltItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; attaching happens in the next step and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_shared_plt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSharedPltItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a failed check breaks out with id still naming the view
    // that was absent; lookups after it are skipped.
    missingId: {
      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.status;
      // The generic lookup casts at this assignment, so a non-TextView under this id throws
      // ClassCastException rather than reaching the missing-view message.
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.textViewUseCount;
      TextView textViewUseCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseCount == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root passed in must be a ConstraintLayout
      // or this cast throws.
      return new LayoutUserSharedPltItemBinding((ConstraintLayout) rootView, imageViewThumb, status,
          textViewCreateTime, textViewResolution, textViewSize, textViewUseCount);
    }
    // With imageViewThumb and status present but textViewCreateTime absent, id here is
    // R.id.textViewCreateTime and getResourceName supplies its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
