/*
 * Wraps the fragment_update_user layout; the binding holds only its ConstraintLayout root because
 * bind looks up no child views.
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

public final class FragmentUpdateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentUpdateUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateUserBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a
    // NullPointerException instead of building a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to check, any ConstraintLayout is accepted; any other view type throws
    // ClassCastException at this cast.
    return new FragmentUpdateUserBinding((ConstraintLayout) rootView);
  }
}
