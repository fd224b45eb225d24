/*
 * Binds a dialog body made of a list and a warning text, exposing both as fields over a
 * ConstraintLayout root. Callers either inflate it fresh or bind an existing view, and both paths
 * meet in bind. bind resolves the list before the warning and throws with the resource name of the
 * first one it cannot find.
 */
package top.taltarix.engrave.databinding;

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

import top.taltarix.engrave.R;

public final class LayoutAiApiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewContent;

  @NonNull
  public final TextView textViewWarning;

  private LayoutAiApiDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewContent, @NonNull TextView textViewWarning) {
    this.rootView = rootView;
    this.listViewContent = listViewContent;
    this.textViewWarning = textViewWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiApiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiApiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards attaches the view just as
    // inflating with attach true would. It also keeps bind working on the inflated root, whereas
    // an attached inflate returns parent instead.
    View root = inflater.inflate(R.layout.layout_ai_api_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiApiDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listViewContent;
      ListView listViewContent = ViewBindings.findChildViewById(rootView, id);
      if (listViewContent == null) {
        break missingId;
      }

      id = R.id.textViewWarning;
      TextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      return new LayoutAiApiDialogBinding((ConstraintLayout) rootView, listViewContent,
          textViewWarning);
    }
    // This line is reached only through a break, so id holds the last id tried, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
