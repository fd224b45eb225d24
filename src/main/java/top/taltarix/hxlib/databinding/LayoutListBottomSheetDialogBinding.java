/*
 * Wraps the layout_list_bottom_sheet_dialog layout, a ConstraintLayout root with three required
 * children. These are a ListView called list, a plain View called speator, and a title TextView.
 * inflate creates the tree and calls bind. bind resolves list, speator and textViewTitle in that
 * order and throws on the first one that is absent.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutListBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * speator is typed as a plain View, so any view type with that id satisfies the lookup.
   */
  @NonNull
  public final View speator;

  @NonNull
  public final TextView textViewTitle;

  private LayoutListBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView list, @NonNull View speator, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.list = list;
    this.speator = speator;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view, and addView follows only when attachToParent is true.
    // With true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_list_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id still holds that view's id. If list resolves but speator does not,
    // the message names R.id.speator.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.speator;
      View speator = ViewBindings.findChildViewById(rootView, id);
      if (speator == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout's root to be that class.
      return new LayoutListBottomSheetDialogBinding((ConstraintLayout) rootView, list, speator,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
