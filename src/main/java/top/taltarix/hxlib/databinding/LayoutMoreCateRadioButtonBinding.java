/*
 * Wraps the layout_more_cate_radio_button layout, whose root is itself a RadioButton, so bind
 * needs no child lookups and both fields hold that one view; inflate creates the view, optionally
 * adds it to a parent, and hands it to bind.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.taltarix.hxlib.R;

public final class LayoutMoreCateRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioButton;

  private LayoutMoreCateRadioButtonBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreCateRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreCateRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_more_cate_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreCateRadioButtonBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a binding holding null fields would
    // be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton fails here with ClassCastException.
    RadioButton radioButton = (RadioButton) rootView;

    return new LayoutMoreCateRadioButtonBinding((RadioButton) rootView, radioButton);
  }
}
