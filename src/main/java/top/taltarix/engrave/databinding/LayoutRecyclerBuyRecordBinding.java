/*
 * Gives typed, non-null access to the seven child views of the layout_recycler_buy_record
 * resource, whose root is a ConstraintLayout. The inflate overloads build the view tree and hand
 * it to bind. Bind resolves every child in declaration order and stops at the first one missing,
 * so only a complete set reaches the private constructor. imageViewMaterialType and
 * textViewMaterialType are separate views, one ImageView and one TextView.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/** A ViewBinding for layout/layout_recycler_buy_record. */
public final class LayoutRecyclerBuyRecordBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMaterialType;

  @NonNull
  public final TextView textViewMaterialTitle;

  @NonNull
  public final TextView textViewMaterialType;

  @NonNull
  public final TextView textViewOrderno;

  @NonNull
  public final TextView textViewPayType;

  @NonNull
  public final TextView textViewPaytime;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Private, so every instance passes through bind's null checks. The fields are final and set
   * once.
   */
  private LayoutRecyclerBuyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMaterialType, @NonNull TextView textViewMaterialTitle,
      @NonNull TextView textViewMaterialType, @NonNull TextView textViewOrderno,
      @NonNull TextView textViewPayType, @NonNull TextView textViewPaytime,
      @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.imageViewMaterialType = imageViewMaterialType;
    this.textViewMaterialTitle = textViewMaterialTitle;
    this.textViewMaterialType = textViewMaterialType;
    this.textViewOrderno = textViewOrderno;
    this.textViewPayType = textViewPayType;
    this.textViewPaytime = textViewPaytime;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller places
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind requires. Attaching
    // happens afterwards, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_recycler_buy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerBuyRecordBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the failed child. For
    // example, with textViewOrderno missing, three lookups succeed and the break leaves id as
    // R.id.textViewOrderno.
    missingId: {
      id = R.id.imageViewMaterialType;
      ImageView imageViewMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMaterialType == null) {
        break missingId;
      }

      id = R.id.textViewMaterialTitle;
      TextView textViewMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaterialTitle == null) {
        break missingId;
      }

      id = R.id.textViewMaterialType;
      TextView textViewMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaterialType == null) {
        break missingId;
      }

      id = R.id.textViewOrderno;
      TextView textViewOrderno = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderno == null) {
        break missingId;
      }

      id = R.id.textViewPayType;
      TextView textViewPayType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayType == null) {
        break missingId;
      }

      id = R.id.textViewPaytime;
      TextView textViewPaytime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaytime == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      return new LayoutRecyclerBuyRecordBinding((ConstraintLayout) rootView, imageViewMaterialType,
          textViewMaterialTitle, textViewMaterialType, textViewOrderno, textViewPayType,
          textViewPaytime, textViewPrice);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the full resource name, e.g.
    // top.taltarix.engrave:id/textViewPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
