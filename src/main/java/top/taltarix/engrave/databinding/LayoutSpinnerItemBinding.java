/*
 * Binds a spinner item layout whose root is itself a single TextView, so the root and the text
 * field refer to the same view. No child lookups are needed.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.taltarix.engrave.R;

/** A view binding for layout/layout_spinner_item XML file. */
public final class LayoutSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  /**
   * Both arguments receive the same TextView from bind.
   */
  private LayoutSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; a parent is used only for layout parameters unless attachToParent is
    // true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.layout_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerItemBinding bind(@NonNull View rootView) {
    // An explicit check, since without child lookups nothing else in bind would report a null root
    // with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView text = (TextView) rootView;

    return new LayoutSpinnerItemBinding((TextView) rootView, text);
  }
}
