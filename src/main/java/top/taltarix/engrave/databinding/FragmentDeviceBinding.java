/*
 * Binds the fragment_device layout to sixteen typed fields: five ConstraintLayout sections, two
 * lists, a switch, a floating button, an image pair, a plain divider view and four text views.
 * inflate creates the tree and passes its root to bind. bind fetches all sixteen ids in the order
 * of the fields and creates the binding only if none is absent. The first missing id stops the
 * lookups and turns into a NullPointerException carrying that id's resource name, so a partial
 * binding is never returned. Fields are final and public, so callers read views directly but
 * cannot swap them.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import top.taltarix.engrave.R;
import top.taltarix.hxlib.RotateImageView;

/**
 * Instances are built only by bind through the private constructor, so every field is non-null
 * once a caller sees it.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five separate ConstraintLayout sections below the root, each looked up by its own id and
   * distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintConnected;

  @NonNull
  public final ConstraintLayout constraintControl;

  @NonNull
  public final ConstraintLayout constraintDeviceControl;

  @NonNull
  public final ConstraintLayout constraintNoConnected;

  @NonNull
  public final ConstraintLayout constraintUpdate;

  /**
   * Declared as a plain View, so any widget under this id satisfies the lookup. Only its presence
   * is checked.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView imageViewCloseOpen;

  /**
   * Typed as the library's RotateImageView, so the view under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RotateImageView imageViewRefresh;

  @NonNull
  public final RecyclerView recyclerViewCanConnectedDevice;

  @NonNull
  public final RecyclerView recyclerViewDevice;

  @NonNull
  public final SwitchCompat switchBluetooth;

  /**
   * A FloatingActionButton like the others. bind requires it to be present before the binding can
   * be created.
   */
  @NonNull
  public final FloatingActionButton test;

  @NonNull
  public final TextView textBluetoothState;

  @NonNull
  public final TextView textViewTitleConnected;

  @NonNull
  public final TextView textViewTitleList;

  @NonNull
  public final TextView textViewVersionTitle;

  /**
   * Seventeen parameters, the root first. The argument order in bind's constructor call must match
   * this list exactly, because several parameters share the same type and a swap would still
   * compile.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintConnected, @NonNull ConstraintLayout constraintControl,
      @NonNull ConstraintLayout constraintDeviceControl,
      @NonNull ConstraintLayout constraintNoConnected, @NonNull ConstraintLayout constraintUpdate,
      @NonNull View divide, @NonNull ImageView imageViewCloseOpen,
      @NonNull RotateImageView imageViewRefresh,
      @NonNull RecyclerView recyclerViewCanConnectedDevice,
      @NonNull RecyclerView recyclerViewDevice, @NonNull SwitchCompat switchBluetooth,
      @NonNull FloatingActionButton test, @NonNull TextView textBluetoothState,
      @NonNull TextView textViewTitleConnected, @NonNull TextView textViewTitleList,
      @NonNull TextView textViewVersionTitle) {
    this.rootView = rootView;
    this.constraintConnected = constraintConnected;
    this.constraintControl = constraintControl;
    this.constraintDeviceControl = constraintDeviceControl;
    this.constraintNoConnected = constraintNoConnected;
    this.constraintUpdate = constraintUpdate;
    this.divide = divide;
    this.imageViewCloseOpen = imageViewCloseOpen;
    this.imageViewRefresh = imageViewRefresh;
    this.recyclerViewCanConnectedDevice = recyclerViewCanConnectedDevice;
    this.recyclerViewDevice = recyclerViewDevice;
    this.switchBluetooth = switchBluetooth;
    this.test = test;
    this.textBluetoothState = textBluetoothState;
    this.textViewTitleConnected = textViewTitleConnected;
    this.textViewTitleList = textViewTitleList;
    this.textViewVersionTitle = textViewVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
   * to build params from.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView runs on it directly.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root. Passing true would return the
    // parent, and bind would cast and search that instead.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.constraintConnected;
      // Each lookup searches the whole subtree under the root, so views nested inside the five
      // sections are found at any depth.
      ConstraintLayout constraintConnected = ViewBindings.findChildViewById(rootView, id);
      if (constraintConnected == null) {
        break missingId;
      }

      id = R.id.constraintControl;
      ConstraintLayout constraintControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintControl == null) {
        break missingId;
      }

      id = R.id.constraintDeviceControl;
      ConstraintLayout constraintDeviceControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintDeviceControl == null) {
        break missingId;
      }

      id = R.id.constraintNoConnected;
      ConstraintLayout constraintNoConnected = ViewBindings.findChildViewById(rootView, id);
      if (constraintNoConnected == null) {
        break missingId;
      }

      id = R.id.constraintUpdate;
      ConstraintLayout constraintUpdate = ViewBindings.findChildViewById(rootView, id);
      if (constraintUpdate == null) {
        break missingId;
      }

      id = R.id.divide;
      // With the target type View, the assignment never throws a ClassCastException. Only absence
      // stops the lookup.
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.imageViewCloseOpen;
      ImageView imageViewCloseOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseOpen == null) {
        break missingId;
      }

      id = R.id.imageViewRefresh;
      // If the layout has a different class under this id, the assignment throws
      // ClassCastException before the null check.
      RotateImageView imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerViewCanConnectedDevice;
      RecyclerView recyclerViewCanConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCanConnectedDevice == null) {
        break missingId;
      }

      id = R.id.recyclerViewDevice;
      RecyclerView recyclerViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevice == null) {
        break missingId;
      }

      id = R.id.switchBluetooth;
      SwitchCompat switchBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (switchBluetooth == null) {
        break missingId;
      }

      id = R.id.test;
      // A missing view here reports the test id, and the remaining five lookups are skipped.
      FloatingActionButton test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.textBluetoothState;
      TextView textBluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (textBluetoothState == null) {
        break missingId;
      }

      id = R.id.textViewTitleConnected;
      TextView textViewTitleConnected = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleConnected == null) {
        break missingId;
      }

      id = R.id.textViewTitleList;
      TextView textViewTitleList = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleList == null) {
        break missingId;
      }

      id = R.id.textViewVersionTitle;
      TextView textViewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionTitle == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, constraintConnected,
          constraintControl, constraintDeviceControl, constraintNoConnected, constraintUpdate,
          divide, imageViewCloseOpen, imageViewRefresh, recyclerViewCanConnectedDevice,
          recyclerViewDevice, switchBluetooth, test, textBluetoothState, textViewTitleConnected,
          textViewTitleList, textViewVersionTitle);
    }
    // Produces a name such as "top.taltarix.engrave:id/test" for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the lookup that failed, so the message names exactly one view, the first
    // absent one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
