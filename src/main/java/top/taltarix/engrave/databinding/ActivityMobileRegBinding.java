/*
 * Wraps the mobile registration layout, giving typed fields for its ten child views and its root.
 * inflate builds the view tree from the layout and delegates to bind, which can also be called on
 * any view that already holds this layout. bind checks the views in declaration order and throws
 * on the first id it cannot find. Only when all ten are present does it create the instance. The
 * fields are final, so one binding always refers to the same view objects.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/**
 * The private constructor means bind is the only way to get an instance, and it passes only
 * non-null views.
 */
public final class ActivityMobileRegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReg;

  /**
   * Typed as AppCompatButton, so the view under this id must be an AppCompatButton or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatButton buttonSendCode;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ConstraintLayout constraintMobileCode;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextVerificationCode;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final TextView textRegTitle;

  @NonNull
  public final TextView textViewCheckbox;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Performs no checks of its own; it relies on bind having rejected every missing view first.
   */
  private ActivityMobileRegBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonReg,
      @NonNull AppCompatButton buttonSendCode, @NonNull CheckBox checkboxAgreement,
      @NonNull ConstraintLayout constraintMobileCode, @NonNull EditText editTextMobile,
      @NonNull EditText editTextVerificationCode, @NonNull ImageView imageViewHeader,
      @NonNull TextView textRegTitle, @NonNull TextView textViewCheckbox,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonReg = buttonReg;
    this.buttonSendCode = buttonSendCode;
    this.checkboxAgreement = checkboxAgreement;
    this.constraintMobileCode = constraintMobileCode;
    this.editTextMobile = editTextMobile;
    this.editTextVerificationCode = editTextVerificationCode;
    this.imageViewHeader = imageViewHeader;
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
  public static ActivityMobileRegBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here: the root is inflated against parent for layout params,
    // then added by hand only if requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mobile_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileRegBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // On a miss the block is left with id still set to the failed lookup, which the code after the
    // block turns into the error.
    missingId: {
      id = R.id.buttonReg;
      Button buttonReg = ViewBindings.findChildViewById(rootView, id);
      if (buttonReg == null) {
        break missingId;
      }

      id = R.id.buttonSendCode;
      // The generic lookup result is cast on assignment, so a view with this id but a different
      // class throws ClassCastException rather than breaking out.
      AppCompatButton buttonSendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.checkboxAgreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.constraintMobileCode;
      ConstraintLayout constraintMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (constraintMobileCode == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      // Example: if editTextMobile exists but editTextVerificationCode does not, id holds
      // R.id.editTextVerificationCode and the remaining four lookups are skipped.
      id = R.id.editTextVerificationCode;
      EditText editTextVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVerificationCode == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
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

      // The root must itself be a ConstraintLayout; otherwise this cast throws even though every
      // child lookup passed.
      return new ActivityMobileRegBinding((ConstraintLayout) rootView, buttonReg, buttonSendCode,
          checkboxAgreement, constraintMobileCode, editTextMobile, editTextVerificationCode,
          imageViewHeader, textRegTitle, textViewCheckbox, toolbar);
    }
    // Reached only after a break; the resource name makes the message identify which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
