/*
 * Binds a detail layout made of a title text, an origin image, five DetailView rows, a
 * LinearLayoutCompat and two buttons, over a ConstraintLayout root. inflate and bind share one
 * path, and bind resolves all ten children in declaration order before the private constructor
 * stores them, so a successful binding never holds a null field. A missing view aborts binding
 * with the resource name of the first one not found, and later views are not checked. Each view
 * found must also be of its field's class, or the assignment in bind throws ClassCastException.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.ui.user.view.DetailView;

public final class LayoutAiTaskDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonPrint;

  /**
   * This field is looked up from the root independently of buttonOk and buttonPrint, so bind does
   * not depend on how the layout nests them.
   */
  @NonNull
  public final LinearLayoutCompat buttons;

  @NonNull
  public final DetailView detailViewAiType;

  @NonNull
  public final DetailView detailViewCreateTime;

  @NonNull
  public final DetailView detailViewStatus;

  @NonNull
  public final DetailView detailViewTemplate;

  /**
   * It is typed TextView rather than DetailView, so the layout entry with this id must be a
   * TextView or one of its subclasses.
   */
  @NonNull
  public final TextView detailViewTitle;

  @NonNull
  public final DetailView detailViewUpdateTime;

  @NonNull
  public final ImageView imageViewOrigin;

  private LayoutAiTaskDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull Button buttonPrint, @NonNull LinearLayoutCompat buttons,
      @NonNull DetailView detailViewAiType, @NonNull DetailView detailViewCreateTime,
      @NonNull DetailView detailViewStatus, @NonNull DetailView detailViewTemplate,
      @NonNull TextView detailViewTitle, @NonNull DetailView detailViewUpdateTime,
      @NonNull ImageView imageViewOrigin) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonPrint = buttonPrint;
    this.buttons = buttons;
    this.detailViewAiType = detailViewAiType;
    this.detailViewCreateTime = detailViewCreateTime;
    this.detailViewStatus = detailViewStatus;
    this.detailViewTemplate = detailViewTemplate;
    this.detailViewTitle = detailViewTitle;
    this.detailViewUpdateTime = detailViewUpdateTime;
    this.imageViewOrigin = imageViewOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is passed to bind, which holds only because attach is false
    // here. Otherwise the inflater would return parent.
    View root = inflater.inflate(R.layout.layout_ai_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayoutCompat buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.detailViewAiType;
      // findChildViewById takes its return type from the assignment, so a view with this id but of
      // another class throws ClassCastException here rather than the missing-view error.
      DetailView detailViewAiType = ViewBindings.findChildViewById(rootView, id);
      if (detailViewAiType == null) {
        break missingId;
      }

      id = R.id.detailViewCreateTime;
      DetailView detailViewCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (detailViewCreateTime == null) {
        break missingId;
      }

      id = R.id.detailViewStatus;
      DetailView detailViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailViewStatus == null) {
        break missingId;
      }

      id = R.id.detailViewTemplate;
      DetailView detailViewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (detailViewTemplate == null) {
        break missingId;
      }

      id = R.id.detailViewTitle;
      TextView detailViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailViewTitle == null) {
        break missingId;
      }

      id = R.id.detailViewUpdateTime;
      DetailView detailViewUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (detailViewUpdateTime == null) {
        break missingId;
      }

      id = R.id.imageViewOrigin;
      ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrigin == null) {
        break missingId;
      }

      // The root cast is the last check, so even after all ten lookups succeed, a root that is not
      // a ConstraintLayout still fails at this point.
      return new LayoutAiTaskDetailBinding((ConstraintLayout) rootView, buttonOk, buttonPrint,
          buttons, detailViewAiType, detailViewCreateTime, detailViewStatus, detailViewTemplate,
          detailViewTitle, detailViewUpdateTime, imageViewOrigin);
    }
    // For example, if detailViewStatus is absent, the lookups after it never run and id holds that
    // view's id, so its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
