/*
 * Binds a layout containing a content ConstraintLayout, a control LinearLayout, two buttons, a
 * list and a title text, giving callers typed access to all six. The inflate overloads produce the
 * view tree and defer to bind, which walks the six IDs in a fixed order and stops at the first one
 * not found. A returned binding therefore always carries every child, and a layout lacking any of
 * them fails at bind time rather than on later use.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutListTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly as its ID, R.id.ConstraintLayoutContent, capital letter included.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayoutContent;

  @NonNull
  public final Button buttonCloseSpolight;

  @NonNull
  public final Button buttonNextTarget;

  @NonNull
  public final LinearLayout linearLayoutControl;

  @NonNull
  public final ListView listViewContent;

  @NonNull
  public final TextView textViewTitle;

  private LayoutListTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutContent, @NonNull Button buttonCloseSpolight,
      @NonNull Button buttonNextTarget, @NonNull LinearLayout linearLayoutControl,
      @NonNull ListView listViewContent, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.ConstraintLayoutContent = ConstraintLayoutContent;
    this.buttonCloseSpolight = buttonCloseSpolight;
    this.buttonNextTarget = buttonNextTarget;
    this.linearLayoutControl = linearLayoutControl;
    this.listViewContent = listViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives this layout's own root; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_list_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListTargetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups go in the order ConstraintLayoutContent, buttonCloseSpolight, buttonNextTarget,
    // linearLayoutControl, listViewContent, textViewTitle; that order decides which ID is reported
    // when several are absent.
    missingId: {
      id = R.id.ConstraintLayoutContent;
      ConstraintLayout ConstraintLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutContent == null) {
        break missingId;
      }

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

      id = R.id.linearLayoutControl;
      LinearLayout linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.listViewContent;
      ListView listViewContent = ViewBindings.findChildViewById(rootView, id);
      if (listViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All six children were found at this point; only the root cast to ConstraintLayout can
      // still throw.
      return new LayoutListTargetBinding((ConstraintLayout) rootView, ConstraintLayoutContent,
          buttonCloseSpolight, buttonNextTarget, linearLayoutControl, listViewContent, textViewTitle);
    }
    // For example, if only textViewTitle is missing, the five earlier lookups succeed and id ends
    // as R.id.textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
