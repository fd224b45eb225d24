/*
 * Gives typed access to the twelve child views of the registration layout and its ConstraintLayout
 * root. Callers get an instance from inflate, which inflates the layout and calls bind, or by
 * calling bind on a view they already have. bind resolves the ids one after another and gives up
 * with a NullPointerException at the first view it cannot find. The constructor then receives only
 * non-null views, and because every field is final, the instance keeps pointing at the same views
 * for its whole life.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/**
 * Constructed only inside bind, so no instance exists with a missing view.
 */
public final class ActivityRegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReg;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ConstraintLayout constraintPassword;

  /**
   * The name is used as it stands; it must match the id in the layout, since bind looks it up
   * through R.id.constraintPrivace.
   */
  @NonNull
  public final ConstraintLayout constraintPrivace;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewVisiblePassword;

  @NonNull
  public final TextView textRegTitle;

  @NonNull
  public final TextView textViewCheckbox;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assignment only; the thirteen arguments have all passed the null checks in bind.
   */
  private ActivityRegBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonReg,
      @NonNull CheckBox checkboxAgreement, @NonNull ConstraintLayout constraintPassword,
      @NonNull ConstraintLayout constraintPrivace, @NonNull EditText editTextEmail,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUsername,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewVisiblePassword,
      @NonNull TextView textRegTitle, @NonNull TextView textViewCheckbox,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonReg = buttonReg;
    this.checkboxAgreement = checkboxAgreement;
    this.constraintPassword = constraintPassword;
    this.constraintPrivace = constraintPrivace;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.imageViewHeader = imageViewHeader;
    this.imageViewVisiblePassword = imageViewVisiblePassword;
    this.textRegTitle = textRegTitle;
    this.textViewCheckbox = textViewCheckbox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached; adding it afterwards depends on
    // attachToParent and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving this block by break skips the constructor call and keeps id at the lookup that
    // failed.
    missingId: {
      id = R.id.buttonReg;
      // findChildViewById returns a generic type, so a view of an unexpected class under this id
      // throws ClassCastException here rather than breaking out.
      Button buttonReg = ViewBindings.findChildViewById(rootView, id);
      if (buttonReg == null) {
        break missingId;
      }

      id = R.id.checkboxAgreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.constraintPassword;
      ConstraintLayout constraintPassword = ViewBindings.findChildViewById(rootView, id);
      if (constraintPassword == null) {
        break missingId;
      }

      id = R.id.constraintPrivace;
      ConstraintLayout constraintPrivace = ViewBindings.findChildViewById(rootView, id);
      if (constraintPrivace == null) {
        break missingId;
      }

      // Example: with buttonReg through constraintPrivace found but no editTextEmail, the fifth
      // break exits and id equals R.id.editTextEmail.
      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewVisiblePassword;
      ImageView imageViewVisiblePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVisiblePassword == null) {
        break missingId;
      }

      id = R.id.textRegTitle;
      TextView textRegTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegTitle == null) {
        break missingId;
      }

      id = R.id.textViewCheckbox;
      TextView textViewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when all twelve
      // children were found.
      return new ActivityRegBinding((ConstraintLayout) rootView, buttonReg, checkboxAgreement,
          constraintPassword, constraintPrivace, editTextEmail, editTextPassword, editTextUsername,
          imageViewHeader, imageViewVisiblePassword, textRegTitle, textViewCheckbox, toolbar);
    }
    // Only reachable by break; the message carries the full resource name of the first missing
    // view, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
