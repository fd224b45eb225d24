/*
 * Binds an item layout holding a main text, a subtitle and a use-count text, alongside a
 * LinearLayoutCompat stored as layoutUseCount, over a ConstraintLayout root. Callers get the item
 * through inflate or bind. bind resolves the four children in order and constructs the binding
 * only when all exist, so every public field is non-null afterwards. A failing lookup surfaces as
 * a NullPointerException naming the first missing resource id.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutAiTextTemplateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is looked up from the root like textViewUseCount, not from inside it, so binding
   * works whether or not the layout nests the label in it.
   */
  @NonNull
  public final LinearLayoutCompat layoutUseCount;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewUseCount;

  private LayoutAiTextTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutUseCount, @NonNull TextView textSubTitle,
      @NonNull TextView textViewText, @NonNull TextView textViewUseCount) {
    this.rootView = rootView;
    this.layoutUseCount = layoutUseCount;
    this.textSubTitle = textSubTitle;
    this.textViewText = textViewText;
    this.textViewUseCount = textViewUseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiTextTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTextTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the actual attach happens below and only when
    // requested. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_ai_text_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiTextTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutUseCount;
      LinearLayoutCompat layoutUseCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseCount == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewUseCount;
      TextView textViewUseCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUseCount == null) {
        break missingId;
      }

      return new LayoutAiTextTemplateItemBinding((ConstraintLayout) rootView, layoutUseCount,
          textSubTitle, textViewText, textViewUseCount);
    }
    // For example, a layout lacking textViewText breaks after the second successful lookup, and
    // the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
