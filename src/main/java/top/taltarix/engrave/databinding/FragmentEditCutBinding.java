/*
 * Binds the fragment_edit_cut layout to typed fields, one per view it needs, including a
 * CropImageView from the com.canhub.cropper library. inflate inflates the layout and passes its
 * root to bind. bind checks seven IDs in order and either returns a new binding or throws a
 * NullPointerException naming the first ID it could not find. Nothing changes after construction:
 * the fields are final, and getRoot returns the same ConstraintLayout each time.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import top.taltarix.engrave.R;

/**
 * Through the ViewBinding interface, code that knows only that type can still reach the root view
 * via getRoot.
 */
public final class FragmentEditCutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutControl;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  @NonNull
  public final RadioButton radioButtonAuto;

  @NonNull
  public final RadioButton radioButtonOval;

  @NonNull
  public final RadioButton radioButtonRect;

  @NonNull
  public final RadioGroup radioGroupControl;

  private FragmentEditCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutControl, @NonNull CropImageView cropImageView,
      @NonNull LinearLayoutCompat linearLayoutControl, @NonNull RadioButton radioButtonAuto,
      @NonNull RadioButton radioButtonOval, @NonNull RadioButton radioButtonRect,
      @NonNull RadioGroup radioGroupControl) {
    this.rootView = rootView;
    this.constraintLayoutControl = constraintLayoutControl;
    this.cropImageView = cropImageView;
    this.linearLayoutControl = linearLayoutControl;
    this.radioButtonAuto = radioButtonAuto;
    this.radioButtonOval = radioButtonOval;
    this.radioButtonRect = radioButtonRect;
    this.radioGroupControl = radioGroupControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unused until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // expects. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.constraintLayoutControl;
      // A view with this ID but of another class fails with ClassCastException on this assignment,
      // since the lookup's return type follows the variable.
      ConstraintLayout constraintLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutControl == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.radioButtonAuto;
      RadioButton radioButtonAuto = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAuto == null) {
        break missingId;
      }

      id = R.id.radioButtonOval;
      RadioButton radioButtonOval = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOval == null) {
        break missingId;
      }

      id = R.id.radioButtonRect;
      RadioButton radioButtonRect = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRect == null) {
        break missingId;
      }

      id = R.id.radioGroupControl;
      RadioGroup radioGroupControl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupControl == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. The cast throws otherwise, even after all
      // seven children were found.
      return new FragmentEditCutBinding((ConstraintLayout) rootView, constraintLayoutControl,
          cropImageView, linearLayoutControl, radioButtonAuto, radioButtonOval, radioButtonRect,
          radioGroupControl);
    }
    // For example, a layout lacking both radioButtonOval and radioButtonRect stops at
    // radioButtonOval, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
