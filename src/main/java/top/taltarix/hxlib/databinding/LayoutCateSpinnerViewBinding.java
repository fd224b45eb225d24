/*
 * Wraps the layout_cate_spinner_view layout, whose root is a LinearLayoutCompat. It exposes five
 * required AppCompatTextView children, plus cateRoot, which is the root itself. bind looks up
 * cate1, cate2, order, textViewMore and timer in that order and stops at the first one that is
 * absent. After a failed lookup, it reports that id in a NullPointerException.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutCateSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cate1;

  @NonNull
  public final AppCompatTextView cate2;

  /**
   * cateRoot is not looked up; it holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat cateRoot;

  @NonNull
  public final AppCompatTextView order;

  @NonNull
  public final AppCompatTextView textViewMore;

  @NonNull
  public final AppCompatTextView timer;

  private LayoutCateSpinnerViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cate1, @NonNull AppCompatTextView cate2,
      @NonNull LinearLayoutCompat cateRoot, @NonNull AppCompatTextView order,
      @NonNull AppCompatTextView textViewMore, @NonNull AppCompatTextView timer) {
    this.rootView = rootView;
    this.cate1 = cate1;
    this.cate2 = cate2;
    this.cateRoot = cateRoot;
    this.order = order;
    this.textViewMore = textViewMore;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; addView is called separately, and only when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cate_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateSpinnerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so the error path names the view that was missing. For
    // example, if cate1, cate2 and order resolve but textViewMore does not, the message cites
    // R.id.textViewMore and timer is never searched.
    missingId: {
      id = R.id.cate1;
      AppCompatTextView cate1 = ViewBindings.findChildViewById(rootView, id);
      if (cate1 == null) {
        break missingId;
      }

      id = R.id.cate2;
      AppCompatTextView cate2 = ViewBindings.findChildViewById(rootView, id);
      if (cate2 == null) {
        break missingId;
      }

      // cateRoot is the root view cast, not a child lookup, so it can never cause a missing-id
      // failure. It also means the root must be a LinearLayoutCompat.
      LinearLayoutCompat cateRoot = (LinearLayoutCompat) rootView;

      id = R.id.order;
      AppCompatTextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      AppCompatTextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // rootView and cateRoot are passed as the same object, so the rootView field and cateRoot
      // point to one view.
      return new LayoutCateSpinnerViewBinding((LinearLayoutCompat) rootView, cate1, cate2,
          cateRoot, order, textViewMore, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
