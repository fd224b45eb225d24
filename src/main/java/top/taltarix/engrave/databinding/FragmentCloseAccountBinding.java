/*
 * Binds the fragment_close_account layout to five typed fields: a confirm button, a list, a
 * password field and two text views. inflate builds the tree and passes its root to bind. bind
 * resolves every id in a fixed order before the private constructor runs. A missing view stops the
 * lookups and raises a NullPointerException with that view's resource name, so a caller never
 * receives a partly filled binding.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentCloseAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSure;

  @NonNull
  public final ListView list;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDesc;

  /**
   * Only bind calls this, after each view has been found non-null.
   */
  private FragmentCloseAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSure, @NonNull ListView list, @NonNull EditText password,
      @NonNull TextView title, @NonNull TextView titleDesc) {
    this.rootView = rootView;
    this.buttonSure = buttonSure;
    this.list = list;
    this.password = password;
    this.title = title;
    this.titleDesc = titleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root carries no parent-derived layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static FragmentCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attachment is done separately so bind receives the new root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.buttonSure;
      // The expected type comes from the assignment. A view of a different class under this id
      // fails with ClassCastException, not with the missing-view error.
      Button buttonSure = ViewBindings.findChildViewById(rootView, id);
      if (buttonSure == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDesc;
      TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A top element other than ConstraintLayout
      // throws ClassCastException here.
      return new FragmentCloseAccountBinding((ConstraintLayout) rootView, buttonSure, list,
          password, title, titleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message pairs a fixed prefix with the resource name of the first id that could not be
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
