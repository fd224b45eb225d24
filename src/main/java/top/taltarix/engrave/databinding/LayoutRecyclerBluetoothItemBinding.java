/*
 * Gives typed, non-null access to three child views of the layout_recycler_bluetooth_item resource
 * under a ConstraintLayout root. Both inflate overloads call bind, which fetches each child by id
 * and passes them to the private constructor. Bind throws if any child is absent.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/** A ViewBinding for layout/layout_recycler_bluetooth_item. */
public final class LayoutRecyclerBluetoothItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given view to ConstraintLayout, so another root type
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBluetoothType;

  @NonNull
  public final TextView textViewBluetoothName;

  @NonNull
  public final TextView textViewBluetoothState;

  private LayoutRecyclerBluetoothItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBluetoothType, @NonNull TextView textViewBluetoothName,
      @NonNull TextView textViewBluetoothState) {
    this.rootView = rootView;
    this.imageViewBluetoothType = imageViewBluetoothType;
    this.textViewBluetoothName = textViewBluetoothName;
    this.textViewBluetoothState = textViewBluetoothState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerBluetoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerBluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not parent, comes back for bind, while parent
    // only supplies layout params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_recycler_bluetooth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerBluetoothItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // A break exits with id holding the child being looked up. For example, if
    // textViewBluetoothName is absent, the third lookup never runs and the error names
    // textViewBluetoothName.
    missingId: {
      id = R.id.imageViewBluetoothType;
      ImageView imageViewBluetoothType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBluetoothType == null) {
        break missingId;
      }

      id = R.id.textViewBluetoothName;
      TextView textViewBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBluetoothName == null) {
        break missingId;
      }

      id = R.id.textViewBluetoothState;
      TextView textViewBluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (textViewBluetoothState == null) {
        break missingId;
      }

      return new LayoutRecyclerBluetoothItemBinding((ConstraintLayout) rootView,
          imageViewBluetoothType, textViewBluetoothName, textViewBluetoothState);
    }
    // Converts the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
