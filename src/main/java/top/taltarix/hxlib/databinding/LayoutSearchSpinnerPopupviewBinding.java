/*
 * Wraps the layout_search_spinner_popupview layout, whose root is a LinearLayout that also serves
 * as catePopupview; bind only checks for null and casts, with no lookups by id.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.taltarix.hxlib.R;

public final class LayoutSearchSpinnerPopupviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout catePopupview;

  private LayoutSearchSpinnerPopupviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catePopupview) {
    this.rootView = rootView;
    this.catePopupview = catePopupview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSpinnerPopupviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSpinnerPopupviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root, not parent, reaches bind; addView then
    // attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_search_spinner_popupview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSpinnerPopupviewBinding bind(@NonNull View rootView) {
    // Needed because casting null would not fail and would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout catePopupview = (LinearLayout) rootView;

    return new LayoutSearchSpinnerPopupviewBinding((LinearLayout) rootView, catePopupview);
  }
}
