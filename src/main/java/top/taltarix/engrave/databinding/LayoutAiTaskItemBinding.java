/*
 * Binds one list row showing a thumbnail, a status label, a title and a subtitle inside a
 * ConstraintLayout root. A row is built by inflate, which hands the new view to bind, or bind is
 * called on an existing row view. Either way the four children are found once and stored in final
 * fields. The first absent child stops binding with a NullPointerException carrying its resource
 * name.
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

public final class LayoutAiTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private LayoutAiTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull TextView textStatus,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.textStatus = textStatus;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's own layout attributes have no parent to
    // generate layout params from, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup sets id before calling findChildViewById, so a break always leaves the failing
    // view's id for the message below.
    missingId: {
      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed, and the unchecked ConstraintLayout
      // cast throws ClassCastException for any other root type.
      return new LayoutAiTaskItemBinding((ConstraintLayout) rootView, imageViewThumb, textStatus,
          textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
