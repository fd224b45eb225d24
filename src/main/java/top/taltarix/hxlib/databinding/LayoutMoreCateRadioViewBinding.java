/*
 * Binds the layout_more_cate_radio_view layout: a ConstraintLayout root holding a RadioGroup and a
 * title TextView. inflate routes into bind, which finds both children by id and builds the binding
 * only if both are present, throwing otherwise with the missing id's resource name.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutMoreCateRadioViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textViewRadioTitle;

  private LayoutMoreCateRadioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull TextView textViewRadioTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.textViewRadioTitle = textViewRadioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreCateRadioViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreCateRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; addView then
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_more_cate_radio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreCateRadioViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run radioGroup first, then textViewRadioTitle; a break leaves id set to the failed
    // one, so a missing title is named in the message even though the group was found.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textViewRadioTitle;
      TextView textViewRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRadioTitle == null) {
        break missingId;
      }

      return new LayoutMoreCateRadioViewBinding((ConstraintLayout) rootView, radioGroup,
          textViewRadioTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
