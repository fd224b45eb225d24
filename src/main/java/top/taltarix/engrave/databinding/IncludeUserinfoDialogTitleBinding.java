/*
 * Wraps the dialog-title layout, whose root is a ConstraintLayout, and holds its progress
 * indicator and title text as fields that are resolved once so callers avoid repeated lookups.
 * Both inflate methods build the view and end in bind, and bind can also be called on a view that
 * already exists. bind finds each required child, fails fast if any is absent, and only then calls
 * the private constructor. The root is exposed twice, through getRoot and through
 * constraintControl.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import top.taltarix.engrave.R;

public final class IncludeUserinfoDialogTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout constraintControl;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView textViewTitle;

  private IncludeUserinfoDialogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintControl,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintControl = constraintControl;
    this.progressIndicator = progressIndicator;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserinfoDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserinfoDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take layout params from parent without
    // being added to it. Adding happens below only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_userinfo_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserinfoDialogTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout constraintControl = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new IncludeUserinfoDialogTitleBinding((ConstraintLayout) rootView, constraintControl,
          progressIndicator, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
