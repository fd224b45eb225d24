/*
 * Binds a movable text layout: a background frame, four image views for reset, reset-rotate,
 * rotate and scale, and a MyTextView content view, all typed. inflate creates the tree and bind
 * resolves each child in order, returning a binding only when all are present. The
 * subtitlesEditView field is not a child at all but the root itself, so it and getRoot return the
 * same object.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.MyTextView;

public final class LayoutMovetextviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBackground;

  @NonNull
  public final ImageView imageViewReset;

  @NonNull
  public final ImageView imageViewResetRotate;

  @NonNull
  public final ImageView imageViewRotate;

  @NonNull
  public final ImageView imageViewScale;

  /**
   * Refers to the same view as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout subtitlesEditView;

  /**
   * Typed as the app's MyTextView, so the layout's view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final MyTextView textViewContent;

  private LayoutMovetextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBackground, @NonNull ImageView imageViewReset,
      @NonNull ImageView imageViewResetRotate, @NonNull ImageView imageViewRotate,
      @NonNull ImageView imageViewScale, @NonNull ConstraintLayout subtitlesEditView,
      @NonNull MyTextView textViewContent) {
    this.rootView = rootView;
    this.frameBackground = frameBackground;
    this.imageViewReset = imageViewReset;
    this.imageViewResetRotate = imageViewResetRotate;
    this.imageViewRotate = imageViewRotate;
    this.imageViewScale = imageViewScale;
    this.subtitlesEditView = subtitlesEditView;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMovetextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovetextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets this layout's root; addView below needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_movetextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovetextviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.frameBackground;
      FrameLayout frameBackground = ViewBindings.findChildViewById(rootView, id);
      if (frameBackground == null) {
        break missingId;
      }

      id = R.id.imageViewReset;
      ImageView imageViewReset = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReset == null) {
        break missingId;
      }

      id = R.id.imageViewResetRotate;
      ImageView imageViewResetRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResetRotate == null) {
        break missingId;
      }

      id = R.id.imageViewRotate;
      ImageView imageViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRotate == null) {
        break missingId;
      }

      id = R.id.imageViewScale;
      ImageView imageViewScale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScale == null) {
        break missingId;
      }

      // No ID lookup here: the root serves as this view, and id keeps R.id.imageViewScale until
      // the next step reassigns it, with no break in between.
      ConstraintLayout subtitlesEditView = (ConstraintLayout) rootView;

      // textViewContent is checked last, so it is reported only if every earlier child exists.
      id = R.id.textViewContent;
      MyTextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, once here for rootView and once above for
      // subtitlesEditView.
      return new LayoutMovetextviewBinding((ConstraintLayout) rootView, frameBackground,
          imageViewReset, imageViewResetRotate, imageViewRotate, imageViewScale, subtitlesEditView,
          textViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
