/*
 * Wraps the layout_fill_angle layout: a ConstraintLayout root holding a CircularSeekBar from the
 * circularseekbar library and a TextView. inflate builds the tree and passes its root to bind.
 * bind finds both views by ID and stores them in final fields. It throws if either is absent.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import top.taltarix.engrave.R;

public final class LayoutFillAngleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularSeekBar seekbarFillAngle;

  @NonNull
  public final TextView textViewFillAngle;

  private LayoutFillAngleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularSeekBar seekbarFillAngle, @NonNull TextView textViewFillAngle) {
    this.rootView = rootView;
    this.seekbarFillAngle = seekbarFillAngle;
    this.textViewFillAngle = textViewFillAngle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFillAngleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFillAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. parent only provides layout params, and addView below attaches
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fill_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFillAngleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The seek bar is looked up before the text view, so with both missing the message names
      // seekbarFillAngle.
      id = R.id.seekbarFillAngle;
      // If the view under this ID is not a CircularSeekBar, the assignment throws a
      // ClassCastException instead of returning null.
      CircularSeekBar seekbarFillAngle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFillAngle == null) {
        break missingId;
      }

      id = R.id.textViewFillAngle;
      TextView textViewFillAngle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFillAngle == null) {
        break missingId;
      }

      // Both views exist here. The cast requires the root to be a ConstraintLayout.
      return new LayoutFillAngleBinding((ConstraintLayout) rootView, seekbarFillAngle,
          textViewFillAngle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
