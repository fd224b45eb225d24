/*
 * Gives typed access to the fourteen child views of R.layout.fragment_picture, plus its
 * ConstraintLayout root. inflate builds the tree and calls bind. bind resolves each id in
 * declaration order and either constructs the binding with every field set or throws an exception
 * naming the first missing id.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.FilterImageView;
import top.taltarix.engrave.view.ScalableImageView;

public final class FragmentPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so this field offers no widget-specific methods without a cast by the
   * caller.
   */
  @NonNull
  public final View CView;

  /**
   * bind accepts a view under this id only if it is a ScalableImageView or a subclass of it; any
   * other class fails with ClassCastException during lookup.
   */
  @NonNull
  public final ScalableImageView ScaImageView;

  @NonNull
  public final ConstraintLayout constraintLayoutControl;

  /**
   * Likewise, the view under R.id.imageView must be a FilterImageView. A plain ImageView there
   * makes bind throw rather than return.
   */
  @NonNull
  public final FilterImageView imageView;

  @NonNull
  public final RadioButton radioButtonBlackWhite;

  @NonNull
  public final RadioButton radioButtonGcode;

  @NonNull
  public final RadioButton radioButtonGray;

  @NonNull
  public final RadioButton radioButtonPrint;

  @NonNull
  public final RadioButton radioButtonSeal;

  /**
   * A RadioGroup keeps at most one checked among the RadioButton children placed directly inside
   * it. Whether the five radioButton fields get that exclusivity depends on where the layout puts
   * them, not on this class.
   */
  @NonNull
  public final RadioGroup radioGroupControl;

  @NonNull
  public final RelativeLayout relativeImageView;

  /**
   * Both seek bars are returned exactly as inflated; bind sets no range, progress or listener on
   * them.
   */
  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final LinearLayoutCompat seekbarLayout;

  private FragmentPictureBinding(@NonNull ConstraintLayout rootView, @NonNull View CView,
      @NonNull ScalableImageView ScaImageView,
      @NonNull ConstraintLayout constraintLayoutControl, @NonNull FilterImageView imageView,
      @NonNull RadioButton radioButtonBlackWhite, @NonNull RadioButton radioButtonGcode,
      @NonNull RadioButton radioButtonGray, @NonNull RadioButton radioButtonPrint,
      @NonNull RadioButton radioButtonSeal, @NonNull RadioGroup radioGroupControl,
      @NonNull RelativeLayout relativeImageView, @NonNull SeekBar seekbarBrightness,
      @NonNull SeekBar seekbarContrast, @NonNull LinearLayoutCompat seekbarLayout) {
    this.rootView = rootView;
    this.CView = CView;
    this.ScaImageView = ScaImageView;
    this.constraintLayoutControl = constraintLayoutControl;
    this.imageView = imageView;
    this.radioButtonBlackWhite = radioButtonBlackWhite;
    this.radioButtonGcode = radioButtonGcode;
    this.radioButtonGray = radioButtonGray;
    this.radioButtonPrint = radioButtonPrint;
    this.radioButtonSeal = radioButtonSeal;
    this.radioGroupControl = radioGroupControl;
    this.relativeImageView = relativeImageView;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarContrast = seekbarContrast;
    this.seekbarLayout = seekbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws.
   */
  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the returned view the layout root, which is the tree
    // bind needs to search. parent is still passed so that the root's layout attributes become
    // layout parameters for that container.
    View root = inflater.inflate(R.layout.fragment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing id, in declaration order, starting with CView. The root must
   * be a ConstraintLayout, and each found view must match its field's class.
   */
  @NonNull
  public static FragmentPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break jumps straight to the error path with id unchanged. For example, if CView and
    // ScaImageView resolve but constraintLayoutControl does not, id is
    // R.id.constraintLayoutControl when the break fires, and that name ends up in the exception.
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

      id = R.id.constraintLayoutControl;
      ConstraintLayout constraintLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutControl == null) {
        break missingId;
      }

      id = R.id.imageView;
      FilterImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioButtonBlackWhite;
      RadioButton radioButtonBlackWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlackWhite == null) {
        break missingId;
      }

      id = R.id.radioButtonGcode;
      RadioButton radioButtonGcode = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGcode == null) {
        break missingId;
      }

      id = R.id.radioButtonGray;
      RadioButton radioButtonGray = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGray == null) {
        break missingId;
      }

      id = R.id.radioButtonPrint;
      RadioButton radioButtonPrint = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrint == null) {
        break missingId;
      }

      id = R.id.radioButtonSeal;
      RadioButton radioButtonSeal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSeal == null) {
        break missingId;
      }

      id = R.id.radioGroupControl;
      RadioGroup radioGroupControl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupControl == null) {
        break missingId;
      }

      id = R.id.relativeImageView;
      RelativeLayout relativeImageView = ViewBindings.findChildViewById(rootView, id);
      if (relativeImageView == null) {
        break missingId;
      }

      id = R.id.seekbarBrightness;
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbarContrast;
      SeekBar seekbarContrast = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      LinearLayoutCompat seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      // The root is cast only after all fourteen children are found, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new FragmentPictureBinding((ConstraintLayout) rootView, CView, ScaImageView,
          constraintLayoutControl, imageView, radioButtonBlackWhite, radioButtonGcode,
          radioButtonGray, radioButtonPrint, radioButtonSeal, radioGroupControl, relativeImageView,
          seekbarBrightness, seekbarContrast, seekbarLayout);
    }
    // Converts the failed id into its resource name for the message. bind therefore ends either in
    // a complete binding or in this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
