/*
 * Holds typed references to the views of the layout_buy_record_detail layout, so callers can reach
 * them without looking each one up by ID. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds thirteen child views by ID and passes them, with the root, to the
 * private constructor. bind can also be called on a root the caller inflated, provided that tree
 * holds every required ID. All fields are final and set once, so a binding keeps pointing at the
 * same views for its whole life.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.ui.user.view.DetailView;

/**
 * Every public field is non-null once an instance exists, because bind throws instead of building
 * a binding with a view missing.
 */
public final class LayoutBuyRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final DetailView detailViewKeyword;

  @NonNull
  public final DetailView detailViewMaterialId;

  @NonNull
  public final DetailView detailViewMaterialType;

  @NonNull
  public final DetailView detailViewOrderno;

  @NonNull
  public final DetailView detailViewPayOrderno;

  @NonNull
  public final DetailView detailViewPaytime;

  @NonNull
  public final DetailView detailViewPaytype;

  @NonNull
  public final DetailView detailViewSize;

  @NonNull
  public final ImageView imageViewOrigin;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The arguments
   * follow field order.
   */
  private LayoutBuyRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrint, @NonNull DetailView detailViewKeyword,
      @NonNull DetailView detailViewMaterialId, @NonNull DetailView detailViewMaterialType,
      @NonNull DetailView detailViewOrderno, @NonNull DetailView detailViewPayOrderno,
      @NonNull DetailView detailViewPaytime, @NonNull DetailView detailViewPaytype,
      @NonNull DetailView detailViewSize, @NonNull ImageView imageViewOrigin,
      @NonNull TextView textViewEmpty, @NonNull TextView textViewPrice, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.detailViewKeyword = detailViewKeyword;
    this.detailViewMaterialId = detailViewMaterialId;
    this.detailViewMaterialType = detailViewMaterialType;
    this.detailViewOrderno = detailViewOrderno;
    this.detailViewPayOrderno = detailViewPayOrderno;
    this.detailViewPaytime = detailViewPaytime;
    this.detailViewPaytype = detailViewPaytype;
    this.detailViewSize = detailViewSize;
    this.imageViewOrigin = imageViewOrigin;
    this.textViewEmpty = textViewEmpty;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so layout attributes that
    // need one are not applied, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so the root gets layout params
    // that suit it, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_buy_record_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBuyRecordDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    // Lookups run in a fixed order, so if several views are absent only the first is reported. For
    // example, with both textViewEmpty and textViewTitle missing, id ends as R.id.textViewEmpty
    // and the message names that one.
    missingId: {
      id = R.id.buttonPrint;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the ID. A view of another type under this ID would throw a ClassCastException at
      // this assignment.
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.detailViewKeyword;
      DetailView detailViewKeyword = ViewBindings.findChildViewById(rootView, id);
      if (detailViewKeyword == null) {
        break missingId;
      }

      id = R.id.detailViewMaterialId;
      DetailView detailViewMaterialId = ViewBindings.findChildViewById(rootView, id);
      if (detailViewMaterialId == null) {
        break missingId;
      }

      id = R.id.detailViewMaterialType;
      DetailView detailViewMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (detailViewMaterialType == null) {
        break missingId;
      }

      id = R.id.detailViewOrderno;
      DetailView detailViewOrderno = ViewBindings.findChildViewById(rootView, id);
      if (detailViewOrderno == null) {
        break missingId;
      }

      id = R.id.detailViewPayOrderno;
      DetailView detailViewPayOrderno = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPayOrderno == null) {
        break missingId;
      }

      id = R.id.detailViewPaytime;
      DetailView detailViewPaytime = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPaytime == null) {
        break missingId;
      }

      id = R.id.detailViewPaytype;
      DetailView detailViewPaytype = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPaytype == null) {
        break missingId;
      }

      id = R.id.detailViewSize;
      DetailView detailViewSize = ViewBindings.findChildViewById(rootView, id);
      if (detailViewSize == null) {
        break missingId;
      }

      id = R.id.imageViewOrigin;
      ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrigin == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutBuyRecordDetailBinding((ConstraintLayout) rootView, buttonPrint,
          detailViewKeyword, detailViewMaterialId, detailViewMaterialType, detailViewOrderno,
          detailViewPayOrderno, detailViewPaytime, detailViewPaytype, detailViewSize,
          imageViewOrigin, textViewEmpty, textViewPrice, textViewTitle);
    }
    // Reached only through a break, so id is the first ID not found. getResourceName turns it into
    // a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
