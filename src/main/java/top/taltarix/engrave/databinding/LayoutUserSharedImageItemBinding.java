/*
 * Holds typed references to the seven child views of the layout_user_shared_image_item layout: two
 * ImageViews and five TextViews under a ConstraintLayout root. inflate creates the tree from the
 * layout resource and passes its root to bind; bind may also be used directly on a tree inflated
 * elsewhere. bind finds each child by id and either returns an instance with every field set or
 * throws a NullPointerException that names the first child it could not find.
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

public final class LayoutUserSharedImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final ImageView imageViewThumb;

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

  private LayoutUserSharedImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewStatus, @NonNull ImageView imageViewThumb,
      @NonNull TextView status, @NonNull TextView textViewCreateTime,
      @NonNull TextView textViewResolution, @NonNull TextView textViewSize,
      @NonNull TextView textViewUseCount) {
    this.rootView = rootView;
    this.imageViewStatus = imageViewStatus;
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
  public static LayoutUserSharedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSharedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // afterwards, which therefore must not be null in that case.
    View root = inflater.inflate(R.layout.layout_user_shared_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSharedImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search and is left at the id that failed when a check breaks out,
    // letting the message after the block report exactly which view is absent.
    missingId: {
      id = R.id.imageViewStatus;
      ImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.status;
      // The generic lookup casts to TextView at this assignment, so a view of another class with
      // this id raises ClassCastException rather than the missing-view error.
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

      // Runs only after all seven lookups found their views; rootView must be a ConstraintLayout
      // for the cast to succeed.
      return new LayoutUserSharedImageItemBinding((ConstraintLayout) rootView, imageViewStatus,
          imageViewThumb, status, textViewCreateTime, textViewResolution, textViewSize,
          textViewUseCount);
    }
    // For example, if every view up to textViewResolution exists but textViewSize does not, id is
    // R.id.textViewSize here and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
