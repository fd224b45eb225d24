/*
 * Binds a single-field layout holding a nickname EditText under a ConstraintLayout root. Inflation
 * goes through bind, which fails with the missing id's name if the field is absent and otherwise
 * returns the binding.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/** A view binding for layout/layout_update_nickname XML file. */
public final class LayoutUpdateNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextNickname;

  /**
   * Called only from bind once the nickname field has been found.
   */
  private LayoutUpdateNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextNickname) {
    this.rootView = rootView;
    this.editTextNickname = editTextNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added below, and a null
    // parent then throws at addView.
    View root = inflater.inflate(R.layout.layout_update_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateNicknameBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always leaves id as R.id.editTextNickname.
    missingId: {
      id = R.id.editTextNickname;
      EditText editTextNickname = ViewBindings.findChildViewById(rootView, id);
      if (editTextNickname == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutUpdateNicknameBinding((ConstraintLayout) rootView, editTextNickname);
    }
    // The message ends in ":id/editTextNickname", the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
