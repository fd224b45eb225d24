/*
 * Wraps the layout_dialog_success layout, whose root is a LinearLayoutCompat. It exposes four
 * required children: a Button, an icon ImageView, and content and title TextViews. inflate builds
 * the tree and delegates to bind. bind resolves button, imageViewIcon, textViewContent and
 * textViewTitle in that order. The first lookup that returns null ends the search and triggers a
 * NullPointerException naming that id.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutDialogSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewTitle;

  private LayoutDialogSuccessBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button button,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewContent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imageViewIcon = imageViewIcon;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, so a true attachToParent needs a
    // real parent.
    View root = inflater.inflate(R.layout.layout_dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the shared throw reports the exact missing
    // view. For example, a layout without textViewContent fails with R.id.textViewContent, and
    // textViewTitle is never searched.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast fixes LinearLayoutCompat as the required top-level type of the layout.
      return new LayoutDialogSuccessBinding((LinearLayoutCompat) rootView, button, imageViewIcon,
          textViewContent, textViewTitle);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
