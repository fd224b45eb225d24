/*
 * Binds the fragment_new_apispace layout to a binding that exposes only its ConstraintLayout root,
 * with no child fields. inflate creates the tree, and bind wraps it without any lookups.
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

public final class FragmentNewApispaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentNewApispaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewApispaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewApispaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_apispace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewApispaceBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what rejects null,
    // since casting null succeeds and would otherwise produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentNewApispaceBinding((ConstraintLayout) rootView);
  }
}
