/*
 * Gives typed, non-null access to five child views of the layout_recycler_connected_bluetooth_item
 * resource under a ConstraintLayout root. Either inflate overload, or a caller holding an inflated
 * view, goes through bind. Bind checks each child by id in turn and throws, naming the first one
 * that is absent. Otherwise it builds the object through the private constructor, and the three
 * ImageView fields and two TextView fields stay fixed once built.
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

/** A ViewBinding for layout/layout_recycler_connected_bluetooth_item. */
public final class LayoutRecyclerConnectedBluetoothItemBinding implements ViewBinding {
  /**
   * Backing field for getRoot, typed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBluetoothType;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewDisconnect;

  @NonNull
  public final TextView textViewBluetoothName;

  @NonNull
  public final TextView textViewBluetoothState;

  /**
   * Private, so the non-null guarantee on every field rests on the checks in bind.
   */
  private LayoutRecyclerConnectedBluetoothItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBluetoothType, @NonNull ImageView imageViewDelete,
      @NonNull ImageView imageViewDisconnect, @NonNull TextView textViewBluetoothName,
      @NonNull TextView textViewBluetoothState) {
    this.rootView = rootView;
    this.imageViewBluetoothType = imageViewBluetoothType;
    this.imageViewDelete = imageViewDelete;
    this.imageViewDisconnect = imageViewDisconnect;
    this.textViewBluetoothName = textViewBluetoothName;
    this.textViewBluetoothState = textViewBluetoothState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerConnectedBluetoothItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which leaves the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerConnectedBluetoothItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned for bind to
    // search. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_recycler_connected_bluetooth_item, parent, false);
    // If attachToParent is true but parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerConnectedBluetoothItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Five lookups share id, and a break stops at the first gap. For example, with imageViewDelete
    // and textViewBluetoothName both missing, only imageViewDelete is reported.
    missingId: {
      id = R.id.imageViewBluetoothType;
      ImageView imageViewBluetoothType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBluetoothType == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewDisconnect;
      ImageView imageViewDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisconnect == null) {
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

      return new LayoutRecyclerConnectedBluetoothItemBinding((ConstraintLayout) rootView,
          imageViewBluetoothType, imageViewDelete, imageViewDisconnect, textViewBluetoothName,
          textViewBluetoothState);
    }
    // Turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
