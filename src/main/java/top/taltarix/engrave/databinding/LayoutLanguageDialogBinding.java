/*
 * Binds the language dialog layout, exposing its list of entries and its warning text as typed
 * fields. inflate creates the view tree and bind resolves both children, returning a binding only
 * when each is present and otherwise throwing with the missing child's resource name.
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

public final class LayoutLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewContent;

  @NonNull
  public final TextView textViewWarning;

  private LayoutLanguageDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_language_dialog, parent, false);
    if (attachToParent) {
      // Runs only after inflation with attach off, so bind sees the dialog root; parent must be
      // non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.listViewContent;
      // The list is looked up first, so when both children are missing the error names
      // listViewContent.
      ListView listViewContent = ViewBindings.findChildViewById(rootView, id);
      if (listViewContent == null) {
        break missingId;
      }

      id = R.id.textViewWarning;
      TextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new LayoutLanguageDialogBinding((ConstraintLayout) rootView, listViewContent,
          textViewWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
