/*
 * Gives typed, non-null references to the views of the fragment_edit layout, so callers skip
 * repeated lookups. Both inflate methods inflate that layout and hand its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind looks up eight child views by ID in a
 * fixed order and builds the object only if all of them are present. Otherwise it throws a
 * NullPointerException naming the first absent view. Every field is final and set once in the
 * private constructor.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.ScalableImageView;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View CView;

  @NonNull
  public final ScalableImageView ScaImageView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  @NonNull
  public final RadioButton radioButtonEditCut;

  @NonNull
  public final RadioButton radioButtonEditEraser;

  @NonNull
  public final RadioButton radioButtonEditText;

  private FragmentEditBinding(@NonNull ConstraintLayout rootView, @NonNull View CView,
      @NonNull ScalableImageView ScaImageView, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ImageView imageViewPicture, @NonNull LinearLayoutCompat linearLayoutControl,
      @NonNull RadioButton radioButtonEditCut, @NonNull RadioButton radioButtonEditEraser,
      @NonNull RadioButton radioButtonEditText) {
    this.rootView = rootView;
    this.CView = CView;
    this.ScaImageView = ScaImageView;
    this.bottomNavigationView = bottomNavigationView;
    this.imageViewPicture = imageViewPicture;
    this.linearLayoutControl = linearLayoutControl;
    this.radioButtonEditCut = radioButtonEditCut;
    this.radioButtonEditEraser = radioButtonEditEraser;
    this.radioButtonEditText = radioButtonEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root are dropped, since the
    // inflater has no ViewGroup to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because with true the inflater returns the
    // parent rather than the new root, and bind would then search the wrong view. The parent still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends here in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID it searched
    // for.
    missingId: {
      id = R.id.CView;
      View CView = ViewBindings.findChildViewById(rootView, id);
      if (CView == null) {
        break missingId;
      }

      id = R.id.ScaImageView;
      ScalableImageView ScaImageView = ViewBindings.findChildViewById(rootView, id);
      if (ScaImageView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.imageViewPicture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.radioButtonEditCut;
      RadioButton radioButtonEditCut = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEditCut == null) {
        break missingId;
      }

      id = R.id.radioButtonEditEraser;
      RadioButton radioButtonEditEraser = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEditEraser == null) {
        break missingId;
      }

      id = R.id.radioButtonEditText;
      RadioButton radioButtonEditText = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentEditBinding((ConstraintLayout) rootView, CView, ScaImageView,
          bottomNavigationView, imageViewPicture, linearLayoutControl, radioButtonEditCut,
          radioButtonEditEraser, radioButtonEditText);
    }
    // Only the first miss is reported. If CView is present but ScaImageView is not, id holds
    // R.id.ScaImageView and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
