/*
 * Binds the layout of a spotlight-style prompt: a RelativeLayout root holding a content
 * ConstraintLayout, a prompt text, and a LinearLayout of control buttons for closing and for
 * moving to the next target. inflate builds the root and hands it to bind, which finds the five
 * children in a fixed order and fails with the first missing id's name. A returned binding
 * therefore holds five non-null children plus the root.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/** A view binding for layout/layout_text_target XML file. */
public final class LayoutTextTargetBinding implements ViewBinding {
  /**
   * Unlike most of the layouts bound here, the root is a RelativeLayout, which bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCloseSpolight;

  @NonNull
  public final Button buttonNextTarget;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final LinearLayout linearLayoutControl;

  @NonNull
  public final TextView textViewPrompt;

  /**
   * Called only from bind, after all five child references have been checked.
   */
  private LayoutTextTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCloseSpolight, @NonNull Button buttonNextTarget,
      @NonNull ConstraintLayout constraintContent, @NonNull LinearLayout linearLayoutControl,
      @NonNull TextView textViewPrompt) {
    this.rootView = rootView;
    this.buttonCloseSpolight = buttonCloseSpolight;
    this.buttonNextTarget = buttonNextTarget;
    this.constraintContent = constraintContent;
    this.linearLayoutControl = linearLayoutControl;
    this.textViewPrompt = textViewPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching is done below so that root
    // stays this layout's own top view, which bind needs. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_text_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextTargetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that failed; with
    // buttonNextTarget absent, for instance, the later three lookups never run.
    missingId: {
      id = R.id.buttonCloseSpolight;
      Button buttonCloseSpolight = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseSpolight == null) {
        break missingId;
      }

      id = R.id.buttonNextTarget;
      Button buttonNextTarget = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextTarget == null) {
        break missingId;
      }

      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayout linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.textViewPrompt;
      TextView textViewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrompt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutTextTargetBinding((RelativeLayout) rootView, buttonCloseSpolight,
          buttonNextTarget, constraintContent, linearLayoutControl, textViewPrompt);
    }
    // The resource name, for example one ending in ":id/textViewPrompt", makes the missing view
    // identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
