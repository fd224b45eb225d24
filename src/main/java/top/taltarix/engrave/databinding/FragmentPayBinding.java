/*
 * Wraps the pay screen layout so callers reach its views through typed fields instead of repeated
 * id lookups. An instance is made only by inflate or bind. inflate builds the tree from
 * R.layout.fragment_pay and hands its root to bind. bind resolves all twenty-three child views by
 * id and passes them to the private constructor. Either every required view is found and a fully
 * populated binding is returned, or bind throws before any object exists, so a caller never sees a
 * binding with a null field.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragmentPayBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there. getRoot returns this same instance,
   * and every public field is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alipay;

  @NonNull
  public final Button buttonGoPay;

  @NonNull
  public final DetailView detailViewEmpty2;

  @NonNull
  public final DetailView detailViewMaterialId;

  @NonNull
  public final DetailView detailViewMaterialType;

  @NonNull
  public final DetailView detailViewOrdersn;

  @NonNull
  public final ImageView imageViewAlipay;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final ImageView imageViewWepay;

  @NonNull
  public final LinearLayout linearLayoutMaterial;

  @NonNull
  public final LinearLayout linearLayoutOrdersn;

  @NonNull
  public final LinearLayout linearLayoutPrice;

  /**
   * Declared as CheckBox rather than RadioButton, and radioGroupPayType is a plain LinearLayout,
   * not a RadioGroup. Nothing in these types unchecks this box when radioButtonWepay is checked,
   * so any either-or choice has to be kept by the code that uses these fields.
   */
  @NonNull
  public final CheckBox radioButtonAlipay;

  @NonNull
  public final CheckBox radioButtonWepay;

  @NonNull
  public final LinearLayout radioGroupPayType;

  @NonNull
  public final TextView textViewAlipay;

  @NonNull
  public final TextView textViewMaterialTitle;

  @NonNull
  public final TextView textViewPayType;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPriceTitle;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final TextView textViewWepay;

  @NonNull
  public final ConstraintLayout wepay;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null.
   */
  private FragmentPayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout alipay,
      @NonNull Button buttonGoPay, @NonNull DetailView detailViewEmpty2,
      @NonNull DetailView detailViewMaterialId, @NonNull DetailView detailViewMaterialType,
      @NonNull DetailView detailViewOrdersn, @NonNull ImageView imageViewAlipay,
      @NonNull ImageView imageViewThumb, @NonNull ImageView imageViewWepay,
      @NonNull LinearLayout linearLayoutMaterial, @NonNull LinearLayout linearLayoutOrdersn,
      @NonNull LinearLayout linearLayoutPrice, @NonNull CheckBox radioButtonAlipay,
      @NonNull CheckBox radioButtonWepay, @NonNull LinearLayout radioGroupPayType,
      @NonNull TextView textViewAlipay, @NonNull TextView textViewMaterialTitle,
      @NonNull TextView textViewPayType, @NonNull TextView textViewPrice,
      @NonNull TextView textViewPriceTitle, @NonNull TextView textViewUnit,
      @NonNull TextView textViewWepay, @NonNull ConstraintLayout wepay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.buttonGoPay = buttonGoPay;
    this.detailViewEmpty2 = detailViewEmpty2;
    this.detailViewMaterialId = detailViewMaterialId;
    this.detailViewMaterialType = detailViewMaterialType;
    this.detailViewOrdersn = detailViewOrdersn;
    this.imageViewAlipay = imageViewAlipay;
    this.imageViewThumb = imageViewThumb;
    this.imageViewWepay = imageViewWepay;
    this.linearLayoutMaterial = linearLayoutMaterial;
    this.linearLayoutOrdersn = linearLayoutOrdersn;
    this.linearLayoutPrice = linearLayoutPrice;
    this.radioButtonAlipay = radioButtonAlipay;
    this.radioButtonWepay = radioButtonWepay;
    this.radioGroupPayType = radioGroupPayType;
    this.textViewAlipay = textViewAlipay;
    this.textViewMaterialTitle = textViewMaterialTitle;
    this.textViewPayType = textViewPayType;
    this.textViewPrice = textViewPrice;
    this.textViewPriceTitle = textViewPriceTitle;
    this.textViewUnit = textViewUnit;
    this.textViewWepay = textViewWepay;
    this.wepay = wepay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: passes null and false, so the root's layout attributes get no
   * container to become layout parameters for, and the root is left unattached.
   */
  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. parent is
    // still passed so that the root's layout attributes become layout parameters suited to that
    // parent.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    // Attaching here, after inflation, keeps root as the layout's own root. Passing true to the
    // inflater would return parent instead, and bind would then search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and stops at the first id that resolves to null. Each
   * result is cast to its field type on assignment, so a view of the wrong class under a known id
   * fails with ClassCastException rather than at a null check. Works on any view tree, including
   * one not built by inflate, as long as every id below is present.
   */
  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a forward jump: any break skips the constructor and lands on the
    // error path, with id still holding the lookup that failed. For example, if alipay and
    // buttonGoPay resolve but detailViewEmpty2 does not, id equals R.id.detailViewEmpty2 when
    // control leaves the block.
    missingId: {
      id = R.id.alipay;
      ConstraintLayout alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.buttonGoPay;
      Button buttonGoPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoPay == null) {
        break missingId;
      }

      id = R.id.detailViewEmpty2;
      DetailView detailViewEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (detailViewEmpty2 == null) {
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

      id = R.id.detailViewOrdersn;
      DetailView detailViewOrdersn = ViewBindings.findChildViewById(rootView, id);
      if (detailViewOrdersn == null) {
        break missingId;
      }

      id = R.id.imageViewAlipay;
      ImageView imageViewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlipay == null) {
        break missingId;
      }

      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.imageViewWepay;
      ImageView imageViewWepay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWepay == null) {
        break missingId;
      }

      id = R.id.linearLayoutMaterial;
      LinearLayout linearLayoutMaterial = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMaterial == null) {
        break missingId;
      }

      id = R.id.linearLayoutOrdersn;
      LinearLayout linearLayoutOrdersn = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOrdersn == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrice;
      LinearLayout linearLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrice == null) {
        break missingId;
      }

      id = R.id.radioButtonAlipay;
      CheckBox radioButtonAlipay = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAlipay == null) {
        break missingId;
      }

      id = R.id.radioButtonWepay;
      CheckBox radioButtonWepay = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWepay == null) {
        break missingId;
      }

      id = R.id.radioGroupPayType;
      LinearLayout radioGroupPayType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayType == null) {
        break missingId;
      }

      id = R.id.textViewAlipay;
      TextView textViewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlipay == null) {
        break missingId;
      }

      id = R.id.textViewMaterialTitle;
      TextView textViewMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaterialTitle == null) {
        break missingId;
      }

      id = R.id.textViewPayType;
      TextView textViewPayType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayType == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceTitle;
      TextView textViewPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceTitle == null) {
        break missingId;
      }

      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      id = R.id.textViewWepay;
      TextView textViewWepay = ViewBindings.findChildViewById(rootView, id);
      if (textViewWepay == null) {
        break missingId;
      }

      id = R.id.wepay;
      ConstraintLayout wepay = ViewBindings.findChildViewById(rootView, id);
      if (wepay == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentPayBinding((ConstraintLayout) rootView, alipay, buttonGoPay,
          detailViewEmpty2, detailViewMaterialId, detailViewMaterialType, detailViewOrdersn,
          imageViewAlipay, imageViewThumb, imageViewWepay, linearLayoutMaterial,
          linearLayoutOrdersn, linearLayoutPrice, radioButtonAlipay, radioButtonWepay,
          radioGroupPayType, textViewAlipay, textViewMaterialTitle, textViewPayType, textViewPrice,
          textViewPriceTitle, textViewUnit, textViewWepay, wepay);
    }
    // Turns the numeric id into its full resource name, so the message names the first missing
    // view rather than showing a bare int. A NullPointerException carrying that name is thrown, so
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
