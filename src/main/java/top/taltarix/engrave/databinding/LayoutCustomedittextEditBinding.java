/*
 * Wraps the layout_customedittext_edit layout: a LinearLayout root holding a single EditText.
 * inflate builds the tree and passes its root to bind. bind finds the EditText by ID and stores
 * it, with the root, in final fields. It throws if the EditText is absent.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutCustomedittextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextDrawText;

  private LayoutCustomedittextEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextDrawText) {
    this.rootView = rootView;
    this.editTextDrawText = editTextDrawText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomedittextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomedittextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. parent only lends layout params, and addView below attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_customedittext_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomedittextEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Only one lookup is made, so a failure here always names editTextDrawText. The search
      // covers views below the root, not the root itself.
      id = R.id.editTextDrawText;
      EditText editTextDrawText = ViewBindings.findChildViewById(rootView, id);
      if (editTextDrawText == null) {
        break missingId;
      }

      // Reached only once the EditText was found. The root must be a LinearLayout, or the cast
      // throws a ClassCastException.
      return new LayoutCustomedittextEditBinding((LinearLayout) rootView, editTextDrawText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
