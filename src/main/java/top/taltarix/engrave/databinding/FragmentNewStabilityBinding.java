/*
 * Binds the fragment_new_stability layout to a binding that exposes nothing but its
 * ConstraintLayout root. inflate builds the tree, and bind wraps the root directly because there
 * are no children to find.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import top.taltarix.engrave.R;

public final class FragmentNewStabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentNewStabilityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewStabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the explicit addView below attaches root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_stability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStabilityBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null argument would yield a binding with
    // a null root that would only fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentNewStabilityBinding((ConstraintLayout) rootView);
  }
}
