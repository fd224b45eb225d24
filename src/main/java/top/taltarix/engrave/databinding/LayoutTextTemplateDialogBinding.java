/*
 * Binds a dialog layout with a title, a subtitle, a main title, a use-count text and three
 * clickable items for edit-and-use, OK and use, all of them TextViews under a ConstraintLayout
 * root. Instances exist only through bind, reached directly or through either inflate overload.
 * bind resolves the seven children one by one and throws, naming the first missing id, before any
 * object is built.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/** A view binding for layout/layout_text_template_dialog XML file. */
public final class LayoutTextTemplateDialogBinding implements ViewBinding {
  /**
   * Top view of the dialog layout; getRoot returns it, typically to be set as the dialog's
   * content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so although it is used as a button, the Button API is not available
   * through this field.
   */
  @NonNull
  public final TextView buttonEditUse;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final TextView buttonUse;

  @NonNull
  public final TextView textViewDialogTitle;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUseCount;

  /**
   * Private; bind calls it only once all seven lookups have returned non-null views.
   */
  private LayoutTextTemplateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonEditUse, @NonNull TextView buttonOk, @NonNull TextView buttonUse,
      @NonNull TextView textViewDialogTitle, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUseCount) {
    this.rootView = rootView;
    this.buttonEditUse = buttonEditUse;
    this.buttonOk = buttonOk;
    this.buttonUse = buttonUse;
    this.textViewDialogTitle = textViewDialogTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewUseCount = textViewUseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextTemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied to the root during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextTemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added here,
    // which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_text_template_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextTemplateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on null, so for a layout lacking buttonUse the block
    // exits with id equal to R.id.buttonUse and the four later lookups are skipped.
    missingId: {
      id = R.id.buttonEditUse;
      TextView buttonEditUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditUse == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonUse;
      TextView buttonUse = ViewBindings.findChildViewById(rootView, id);
      if (buttonUse == null) {
        break missingId;
      }

      id = R.id.textViewDialogTitle;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUseCount;
      TextView textViewUseCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutTextTemplateDialogBinding((ConstraintLayout) rootView, buttonEditUse,
          buttonOk, buttonUse, textViewDialogTitle, textViewSubtitle, textViewTitle,
          textViewUseCount);
    }
    // The message carries the full resource name, for example one ending in
    // ":id/textViewUseCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
