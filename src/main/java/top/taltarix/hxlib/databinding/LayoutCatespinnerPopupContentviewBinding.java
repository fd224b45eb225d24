/*
 * Wraps the layout_catespinner_popup_contentview layout, whose only view is a FrameLayout root,
 * exposed both as the root and as catePopupview. bind performs no child lookups. It rejects a null
 * rootView and casts it.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.taltarix.hxlib.R;

public final class LayoutCatespinnerPopupContentviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout catePopupview;

  private LayoutCatespinnerPopupContentviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout catePopupview) {
    this.rootView = rootView;
    this.catePopupview = catePopupview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCatespinnerPopupContentviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCatespinnerPopupContentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when attachToParent is true; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_catespinner_popup_contentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCatespinnerPopupContentviewBinding bind(@NonNull View rootView) {
    // This check replaces the missing-id path, because the root is the only view this binding
    // relies on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // catePopupview is the root itself, so it and getRoot always return the same FrameLayout.
    FrameLayout catePopupview = (FrameLayout) rootView;

    return new LayoutCatespinnerPopupContentviewBinding((FrameLayout) rootView, catePopupview);
  }
}
