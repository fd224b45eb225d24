/*
 * Binds a small movable layout holding a rotate image and a text view, exposed as typed fields.
 * Both inflate overloads end in bind, which returns a binding once both views are found and
 * otherwise throws naming the first missing ID.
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

public final class LayoutMoveviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final TextView textViewMove;

  private LayoutMoveviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRotate, @NonNull TextView textViewMove) {
    this.rootView = rootView;
    this.imageRotate = imageRotate;
    this.textViewMove = textViewMove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoveviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView keeps bind on this root, and attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_moveview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // imageRotate is resolved first, so with both views absent the error names it rather than
      // textViewMove.
      id = R.id.imageRotate;
      ImageView imageRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageRotate == null) {
        break missingId;
      }

      id = R.id.textViewMove;
      TextView textViewMove = ViewBindings.findChildViewById(rootView, id);
      if (textViewMove == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new LayoutMoveviewBinding((ConstraintLayout) rootView, imageRotate, textViewMove);
    }
    // Example: imageRotate found, textViewMove absent, so id is R.id.textViewMove and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
