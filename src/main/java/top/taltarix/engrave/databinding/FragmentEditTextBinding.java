/*
 * Holds typed references to the eight views of the fragment_edit_text layout, among them a
 * MoveTextImageView, three RadioButtons and a RadioGroup, plus the ConstraintLayout root. The
 * inflate overloads build the layout and pass its root to bind, which can also wrap a root
 * inflated elsewhere. bind finds every view before calling the private constructor, so each public
 * field of an instance is non-null. If any of the eight is absent, bind throws with that view's
 * resource name.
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

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.MoveTextImageView;

public final class FragmentEditTextBinding implements ViewBinding {
  /**
   * Reached through getRoot; its ConstraintLayout type relies on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutControl;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  /**
   * The name moveContsraint matches the layout id exactly and must stay spelled this way unless
   * the layout id changes with it.
   */
  @NonNull
  public final ConstraintLayout moveContsraint;

  @NonNull
  public final MoveTextImageView moveTextImageView;

  @NonNull
  public final RadioButton radioButtonItalic;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioButton radioButtonOutline;

  @NonNull
  public final RadioGroup radioGroupControl;

  /**
   * Private so only bind constructs instances, which is what guarantees the eight references are
   * non-null.
   */
  private FragmentEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutControl,
      @NonNull LinearLayoutCompat linearLayoutControl, @NonNull ConstraintLayout moveContsraint,
      @NonNull MoveTextImageView moveTextImageView, @NonNull RadioButton radioButtonItalic,
      @NonNull RadioButton radioButtonNormal, @NonNull RadioButton radioButtonOutline,
      @NonNull RadioGroup radioGroupControl) {
    this.rootView = rootView;
    this.constraintLayoutControl = constraintLayoutControl;
    this.linearLayoutControl = linearLayoutControl;
    this.moveContsraint = moveContsraint;
    this.moveTextImageView = moveTextImageView;
    this.radioButtonItalic = radioButtonItalic;
    this.radioButtonNormal = radioButtonNormal;
    this.radioButtonOutline = radioButtonOutline;
    this.radioGroupControl = radioGroupControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind; after inflate it is the layout's root.
    return rootView;
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the explicit
    // addView below keeps the returned and bound view the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_edit_text, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it. The view is
    // attached before bind, so a bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView, which must be a ConstraintLayout for the
   * constructor-call cast to succeed.
   */
  @NonNull
  public static FragmentEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves this labeled block early, skipping construction with id set to the
    // view that was not found.
    missingId: {
      id = R.id.constraintLayoutControl;
      ConstraintLayout constraintLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutControl == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.moveContsraint;
      ConstraintLayout moveContsraint = ViewBindings.findChildViewById(rootView, id);
      if (moveContsraint == null) {
        break missingId;
      }

      id = R.id.moveTextImageView;
      MoveTextImageView moveTextImageView = ViewBindings.findChildViewById(rootView, id);
      if (moveTextImageView == null) {
        break missingId;
      }

      // Checks go in a fixed order, so if radioButtonItalic and radioGroupControl are both absent,
      // radioButtonItalic is reported.
      id = R.id.radioButtonItalic;
      RadioButton radioButtonItalic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonItalic == null) {
        break missingId;
      }

      id = R.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = R.id.radioButtonOutline;
      RadioButton radioButtonOutline = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOutline == null) {
        break missingId;
      }

      id = R.id.radioGroupControl;
      RadioGroup radioGroupControl = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupControl == null) {
        break missingId;
      }

      return new FragmentEditTextBinding((ConstraintLayout) rootView, constraintLayoutControl,
          linearLayoutControl, moveContsraint, moveTextImageView, radioButtonItalic,
          radioButtonNormal, radioButtonOutline, radioGroupControl);
    }
    // The name takes the form package:id/entry; a missing moveTextImageView gives a message ending
    // in ":id/moveTextImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
