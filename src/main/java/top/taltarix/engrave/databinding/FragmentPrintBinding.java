/*
 * Binds the views of the fragment_print layout to typed final fields, giving callers direct
 * references to its thirty-eight child views and its root. A caller gets an instance in one of two
 * ways: through an inflate overload, which inflates the layout and hands the root to bind, or by
 * passing an existing root straight to bind. bind searches for every child by resource id in a
 * fixed order. On the first miss it throws an exception that names that id, and if every child is
 * found it builds the object through the private constructor. After construction nothing changes,
 * and getRoot gives back the root ConstraintLayout.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.ScalableImageView;

public final class FragmentPrintBinding implements ViewBinding {
  /**
   * The layout root, stored after bind casts it to ConstraintLayout and exposed only through
   * getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field from here on is final and is set once by the constructor. bind refuses to
   * construct unless each lookup succeeds, so all of them are non-null for the object's whole
   * life.
   */
  @NonNull
  public final View CView;

  /**
   * OffsetY is typed TextView, so it offers no EditText calls; the EditText bound for a Y offset
   * is editTextOffsetY.
   */
  @NonNull
  public final TextView OffsetY;

  /**
   * ScaImageView is this app's ScalableImageView, while imageView further down is a plain
   * ImageView under its own id. Code that needs the ScalableImageView type must go through
   * ScaImageView.
   */
  @NonNull
  public final ScalableImageView ScaImageView;

  @NonNull
  public final Button buttonPreview;

  @NonNull
  public final Button buttonPrint;

  /**
   * buttonRotate is typed ImageView rather than Button. Only ImageView and View methods, such as
   * click listeners, are available on it.
   */
  @NonNull
  public final ImageView buttonRotate;

  /**
   * constaintReverse is looked up through R.id.constaintReverse, spelled exactly as here. It and
   * constraintDP are nested ConstraintLayouts bound as ordinary fields beside the root.
   */
  @NonNull
  public final ConstraintLayout constaintReverse;

  @NonNull
  public final ConstraintLayout constraintDP;

  /**
   * The six EditText fields give access to raw text only; nothing in this class reads, parses or
   * checks their contents.
   */
  @NonNull
  public final EditText editTextHeight;

  @NonNull
  public final EditText editTextOffsetX;

  @NonNull
  public final EditText editTextOffsetY;

  @NonNull
  public final EditText editTextPower;

  @NonNull
  public final EditText editTextSpeed;

  @NonNull
  public final EditText editTextWidth;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  /**
   * spinnerDp is the AppCompat spinner type. A layout view of another type under this id makes the
   * typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinnerDp;

  @NonNull
  public final Switch switchContinuous;

  @NonNull
  public final Switch switchFixedRatio;

  @NonNull
  public final Switch switchReverse;

  @NonNull
  public final TextView textViewContinuous;

  @NonNull
  public final TextView textViewDPEnd;

  @NonNull
  public final TextView textViewDPTitle;

  @NonNull
  public final TextView textViewHeightLeft;

  @NonNull
  public final TextView textViewHeightRight;

  @NonNull
  public final TextView textViewOffsetX;

  @NonNull
  public final TextView textViewOffsetXRight;

  @NonNull
  public final TextView textViewOffsetYRight;

  @NonNull
  public final TextView textViewPowerEnd;

  @NonNull
  public final TextView textViewPowerTitle;

  @NonNull
  public final TextView textViewProfile;

  @NonNull
  public final TextView textViewReverse;

  @NonNull
  public final TextView textViewScale;

  @NonNull
  public final TextView textViewSpeedEnd;

  @NonNull
  public final TextView textViewSpeedTitle;

  @NonNull
  public final TextView textViewWidthLeft;

  @NonNull
  public final TextView textViewWidthRight;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once all lookups have passed, so it just stores references. The argument
   * order must match the call in bind exactly: most parameters are TextView, and a swapped pair
   * would compile but bind the wrong views.
   */
  private FragmentPrintBinding(@NonNull ConstraintLayout rootView, @NonNull View CView,
      @NonNull TextView OffsetY, @NonNull ScalableImageView ScaImageView,
      @NonNull Button buttonPreview, @NonNull Button buttonPrint, @NonNull ImageView buttonRotate,
      @NonNull ConstraintLayout constaintReverse, @NonNull ConstraintLayout constraintDP,
      @NonNull EditText editTextHeight, @NonNull EditText editTextOffsetX,
      @NonNull EditText editTextOffsetY, @NonNull EditText editTextPower,
      @NonNull EditText editTextSpeed, @NonNull EditText editTextWidth, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat linearLayoutControl, @NonNull AppCompatSpinner spinnerDp,
      @NonNull Switch switchContinuous, @NonNull Switch switchFixedRatio,
      @NonNull Switch switchReverse, @NonNull TextView textViewContinuous,
      @NonNull TextView textViewDPEnd, @NonNull TextView textViewDPTitle,
      @NonNull TextView textViewHeightLeft, @NonNull TextView textViewHeightRight,
      @NonNull TextView textViewOffsetX, @NonNull TextView textViewOffsetXRight,
      @NonNull TextView textViewOffsetYRight, @NonNull TextView textViewPowerEnd,
      @NonNull TextView textViewPowerTitle, @NonNull TextView textViewProfile,
      @NonNull TextView textViewReverse, @NonNull TextView textViewScale,
      @NonNull TextView textViewSpeedEnd, @NonNull TextView textViewSpeedTitle,
      @NonNull TextView textViewWidthLeft, @NonNull TextView textViewWidthRight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.CView = CView;
    this.OffsetY = OffsetY;
    this.ScaImageView = ScaImageView;
    this.buttonPreview = buttonPreview;
    this.buttonPrint = buttonPrint;
    this.buttonRotate = buttonRotate;
    this.constaintReverse = constaintReverse;
    this.constraintDP = constraintDP;
    this.editTextHeight = editTextHeight;
    this.editTextOffsetX = editTextOffsetX;
    this.editTextOffsetY = editTextOffsetY;
    this.editTextPower = editTextPower;
    this.editTextSpeed = editTextSpeed;
    this.editTextWidth = editTextWidth;
    this.imageView = imageView;
    this.linearLayoutControl = linearLayoutControl;
    this.spinnerDp = spinnerDp;
    this.switchContinuous = switchContinuous;
    this.switchFixedRatio = switchFixedRatio;
    this.switchReverse = switchReverse;
    this.textViewContinuous = textViewContinuous;
    this.textViewDPEnd = textViewDPEnd;
    this.textViewDPTitle = textViewDPTitle;
    this.textViewHeightLeft = textViewHeightLeft;
    this.textViewHeightRight = textViewHeightRight;
    this.textViewOffsetX = textViewOffsetX;
    this.textViewOffsetXRight = textViewOffsetXRight;
    this.textViewOffsetYRight = textViewOffsetYRight;
    this.textViewPowerEnd = textViewPowerEnd;
    this.textViewPowerTitle = textViewPowerTitle;
    this.textViewProfile = textViewProfile;
    this.textViewReverse = textViewReverse;
    this.textViewScale = textViewScale;
    this.textViewSpeedEnd = textViewSpeedEnd;
    this.textViewSpeedTitle = textViewSpeedTitle;
    this.textViewWidthLeft = textViewWidthLeft;
    this.textViewWidthRight = textViewWidthRight;
    this.title = title;
  }

  /**
   * Returns the same root instance on every call, the one passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. The inflated root then
   * carries no layout params from any container.
   */
  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's root rather than parent. When parent is
    // non-null, the inflater still uses it to build the root's layout params before any manual
    // attachment.
    View root = inflater.inflate(R.layout.fragment_print, parent, false);
    // Attachment is done by hand here and only on request. The root is added to parent before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw even when the root was just attached above, leaving that
    // root inside parent.
    return bind(root);
  }

  /**
   * This is also the entry point for a root inflated elsewhere. The root's type must be
   * ConstraintLayout and it must contain all thirty-eight ids below.
   */
  @NonNull
  public static FragmentPrintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId jumps to the code after this block, which every failed lookup shares; a full
    // run ends in the return inside the block. If both editTextPower and title are absent, the
    // search stops at editTextPower and reports only that id.
    missingId: {
      // Assigning id before each search is what lets the throw below name the right view: after a
      // break, id still holds the one that returned null.
      id = R.id.CView;
      View CView = ViewBindings.findChildViewById(rootView, id);
      if (CView == null) {
        break missingId;
      }

      id = R.id.OffsetY;
      TextView OffsetY = ViewBindings.findChildViewById(rootView, id);
      if (OffsetY == null) {
        break missingId;
      }

      id = R.id.ScaImageView;
      ScalableImageView ScaImageView = ViewBindings.findChildViewById(rootView, id);
      if (ScaImageView == null) {
        break missingId;
      }

      id = R.id.buttonPreview;
      Button buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.buttonRotate;
      ImageView buttonRotate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotate == null) {
        break missingId;
      }

      id = R.id.constaintReverse;
      ConstraintLayout constaintReverse = ViewBindings.findChildViewById(rootView, id);
      if (constaintReverse == null) {
        break missingId;
      }

      id = R.id.constraintDP;
      ConstraintLayout constraintDP = ViewBindings.findChildViewById(rootView, id);
      if (constraintDP == null) {
        break missingId;
      }

      id = R.id.editTextHeight;
      EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextHeight == null) {
        break missingId;
      }

      id = R.id.editTextOffsetX;
      EditText editTextOffsetX = ViewBindings.findChildViewById(rootView, id);
      if (editTextOffsetX == null) {
        break missingId;
      }

      id = R.id.editTextOffsetY;
      EditText editTextOffsetY = ViewBindings.findChildViewById(rootView, id);
      if (editTextOffsetY == null) {
        break missingId;
      }

      id = R.id.editTextPower;
      EditText editTextPower = ViewBindings.findChildViewById(rootView, id);
      if (editTextPower == null) {
        break missingId;
      }

      id = R.id.editTextSpeed;
      EditText editTextSpeed = ViewBindings.findChildViewById(rootView, id);
      if (editTextSpeed == null) {
        break missingId;
      }

      id = R.id.editTextWidth;
      EditText editTextWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTextWidth == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.spinnerDp;
      AppCompatSpinner spinnerDp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDp == null) {
        break missingId;
      }

      id = R.id.switchContinuous;
      Switch switchContinuous = ViewBindings.findChildViewById(rootView, id);
      if (switchContinuous == null) {
        break missingId;
      }

      id = R.id.switchFixedRatio;
      Switch switchFixedRatio = ViewBindings.findChildViewById(rootView, id);
      if (switchFixedRatio == null) {
        break missingId;
      }

      id = R.id.switchReverse;
      Switch switchReverse = ViewBindings.findChildViewById(rootView, id);
      if (switchReverse == null) {
        break missingId;
      }

      id = R.id.textViewContinuous;
      TextView textViewContinuous = ViewBindings.findChildViewById(rootView, id);
      if (textViewContinuous == null) {
        break missingId;
      }

      id = R.id.textViewDPEnd;
      TextView textViewDPEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewDPEnd == null) {
        break missingId;
      }

      id = R.id.textViewDPTitle;
      TextView textViewDPTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDPTitle == null) {
        break missingId;
      }

      id = R.id.textViewHeightLeft;
      TextView textViewHeightLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeightLeft == null) {
        break missingId;
      }

      id = R.id.textViewHeightRight;
      TextView textViewHeightRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeightRight == null) {
        break missingId;
      }

      id = R.id.textViewOffsetX;
      TextView textViewOffsetX = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffsetX == null) {
        break missingId;
      }

      id = R.id.textViewOffsetXRight;
      TextView textViewOffsetXRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffsetXRight == null) {
        break missingId;
      }

      id = R.id.textViewOffsetYRight;
      TextView textViewOffsetYRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffsetYRight == null) {
        break missingId;
      }

      id = R.id.textViewPowerEnd;
      TextView textViewPowerEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerEnd == null) {
        break missingId;
      }

      id = R.id.textViewPowerTitle;
      TextView textViewPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerTitle == null) {
        break missingId;
      }

      id = R.id.textViewProfile;
      TextView textViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewReverse;
      TextView textViewReverse = ViewBindings.findChildViewById(rootView, id);
      if (textViewReverse == null) {
        break missingId;
      }

      id = R.id.textViewScale;
      TextView textViewScale = ViewBindings.findChildViewById(rootView, id);
      if (textViewScale == null) {
        break missingId;
      }

      id = R.id.textViewSpeedEnd;
      TextView textViewSpeedEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeedEnd == null) {
        break missingId;
      }

      id = R.id.textViewSpeedTitle;
      TextView textViewSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeedTitle == null) {
        break missingId;
      }

      id = R.id.textViewWidthLeft;
      TextView textViewWidthLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidthLeft == null) {
        break missingId;
      }

      id = R.id.textViewWidthRight;
      TextView textViewWidthRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidthRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only after all thirty-eight lookups return non-null. The cast turns a root
      // of any type other than ConstraintLayout into a ClassCastException instead of the
      // missing-view message.
      return new FragmentPrintBinding((ConstraintLayout) rootView, CView, OffsetY, ScaImageView,
          buttonPreview, buttonPrint, buttonRotate, constaintReverse, constraintDP, editTextHeight,
          editTextOffsetX, editTextOffsetY, editTextPower, editTextSpeed, editTextWidth, imageView,
          linearLayoutControl, spinnerDp, switchContinuous, switchFixedRatio, switchReverse,
          textViewContinuous, textViewDPEnd, textViewDPTitle, textViewHeightLeft,
          textViewHeightRight, textViewOffsetX, textViewOffsetXRight, textViewOffsetYRight,
          textViewPowerEnd, textViewPowerTitle, textViewProfile, textViewReverse, textViewScale,
          textViewSpeedEnd, textViewSpeedTitle, textViewWidthLeft, textViewWidthRight, title);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name, giving a
    // readable message such as one ending in id/editTextPower. It reads from the root's own
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying that message, so callers see which required
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
