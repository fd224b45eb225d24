/*
 * Wraps the layout_cate_timer layout, a LinearLayout root holding three required AppCompatButton
 * children: timerMonth, timerNow and timerWeek. inflate builds the view and passes it to bind.
 * bind resolves the buttons in that order and builds the holder only when all three exist. If one
 * is missing, bind stops at it and throws with its resource name.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutCateTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton timerMonth;

  @NonNull
  public final AppCompatButton timerNow;

  @NonNull
  public final AppCompatButton timerWeek;

  private LayoutCateTimerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton timerMonth, @NonNull AppCompatButton timerNow,
      @NonNull AppCompatButton timerWeek) {
    this.rootView = rootView;
    this.timerMonth = timerMonth;
    this.timerNow = timerNow;
    this.timerWeek = timerWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_cate_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateTimerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the button being searched for. If timerMonth is found but timerNow is not, the
    // break leaves id at R.id.timerNow and timerWeek is never searched.
    missingId: {
      id = R.id.timerMonth;
      AppCompatButton timerMonth = ViewBindings.findChildViewById(rootView, id);
      if (timerMonth == null) {
        break missingId;
      }

      id = R.id.timerNow;
      AppCompatButton timerNow = ViewBindings.findChildViewById(rootView, id);
      if (timerNow == null) {
        break missingId;
      }

      id = R.id.timerWeek;
      AppCompatButton timerWeek = ViewBindings.findChildViewById(rootView, id);
      if (timerWeek == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's root to be that type.
      return new LayoutCateTimerBinding((LinearLayout) rootView, timerMonth, timerNow, timerWeek);
    }
    // The resource name turns the int id into text a reader can match against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
