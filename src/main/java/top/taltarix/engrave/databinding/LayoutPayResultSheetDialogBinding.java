/*
 * Gives typed, non-null access to the ten child views of the layout_pay_result_sheet_dialog
 * resource, rooted in a ConstraintLayout. Inflation through either inflate overload, or an
 * existing view passed to bind, ends in bind. Bind checks every child in declaration order before
 * building the object. constraintDetail is declared and looked up as a LinearLayout while
 * constraintResult is a ConstraintLayout, so each view's class comes from the field types, not the
 * names.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.ui.user.view.DetailView;

/** A ViewBinding for layout/layout_pay_result_sheet_dialog. */
public final class LayoutPayResultSheetDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is distinct from constraintResult, which is a ConstraintLayout
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoPrint;

  @NonNull
  public final Button buttonSure;

  @NonNull
  public final LinearLayout constraintDetail;

  @NonNull
  public final ConstraintLayout constraintResult;

  @NonNull
  public final DetailView detailViewFee;

  @NonNull
  public final DetailView detailViewOrderno;

  @NonNull
  public final DetailView detailViewPayType;

  @NonNull
  public final ImageView imageViewPayResult;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewPayResult;

  /**
   * Reached only after every lookup in bind returned non-null, so no field is ever null. All
   * fields are final and fixed for the binding's life.
   */
  private LayoutPayResultSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGoPrint, @NonNull Button buttonSure,
      @NonNull LinearLayout constraintDetail, @NonNull ConstraintLayout constraintResult,
      @NonNull DetailView detailViewFee, @NonNull DetailView detailViewOrderno,
      @NonNull DetailView detailViewPayType, @NonNull ImageView imageViewPayResult,
      @NonNull TextView textViewDesc, @NonNull TextView textViewPayResult) {
    this.rootView = rootView;
    this.buttonGoPrint = buttonGoPrint;
    this.buttonSure = buttonSure;
    this.constraintDetail = constraintDetail;
    this.constraintResult = constraintResult;
    this.detailViewFee = detailViewFee;
    this.detailViewOrderno = detailViewOrderno;
    this.detailViewPayType = detailViewPayType;
    this.imageViewPayResult = imageViewPayResult;
    this.textViewDesc = textViewDesc;
    this.textViewPayResult = textViewPayResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayResultSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so a caller that needs the root in a container
    // must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayResultSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Otherwise inflate would return
    // parent, and bind would search and cast the wrong root.
    View root = inflater.inflate(R.layout.layout_pay_result_sheet_dialog, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayResultSheetDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // All ten lookups share id, which is overwritten before each one, so a break carries out the
    // id of the child that failed. If only imageViewPayResult is absent, seven lookups pass and
    // the break leaves id as R.id.imageViewPayResult.
    missingId: {
      id = R.id.buttonGoPrint;
      Button buttonGoPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoPrint == null) {
        break missingId;
      }

      id = R.id.buttonSure;
      Button buttonSure = ViewBindings.findChildViewById(rootView, id);
      if (buttonSure == null) {
        break missingId;
      }

      id = R.id.constraintDetail;
      LinearLayout constraintDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintDetail == null) {
        break missingId;
      }

      id = R.id.constraintResult;
      ConstraintLayout constraintResult = ViewBindings.findChildViewById(rootView, id);
      if (constraintResult == null) {
        break missingId;
      }

      id = R.id.detailViewFee;
      DetailView detailViewFee = ViewBindings.findChildViewById(rootView, id);
      if (detailViewFee == null) {
        break missingId;
      }

      id = R.id.detailViewOrderno;
      DetailView detailViewOrderno = ViewBindings.findChildViewById(rootView, id);
      if (detailViewOrderno == null) {
        break missingId;
      }

      id = R.id.detailViewPayType;
      DetailView detailViewPayType = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPayType == null) {
        break missingId;
      }

      id = R.id.imageViewPayResult;
      ImageView imageViewPayResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPayResult == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewPayResult;
      TextView textViewPayResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayResult == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a root of another type throws a
      // ClassCastException after all children were found.
      return new LayoutPayResultSheetDialogBinding((ConstraintLayout) rootView, buttonGoPrint,
          buttonSure, constraintDetail, constraintResult, detailViewFee, detailViewOrderno,
          detailViewPayType, imageViewPayResult, textViewDesc, textViewPayResult);
    }
    // Reachable only through a break, with id set as described above. The thrown message carries
    // the resource name, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
