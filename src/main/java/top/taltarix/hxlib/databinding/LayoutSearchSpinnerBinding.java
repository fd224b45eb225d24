/*
 * Wraps the layout_search_spinner layout, whose root is itself a TextView, so textViewTitle and
 * rootView are one view and bind does no child lookups.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.taltarix.hxlib.R;

public final class LayoutSearchSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewTitle;

  private LayoutSearchSpinnerBinding(@NonNull TextView rootView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps the returned view as the TextView root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSpinnerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a binding with null fields from being built;
    // the message just names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    TextView textViewTitle = (TextView) rootView;

    return new LayoutSearchSpinnerBinding((TextView) rootView, textViewTitle);
  }
}
