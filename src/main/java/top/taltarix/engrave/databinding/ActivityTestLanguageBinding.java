/*
 * Gives typed access to the three buttons in the activity_test_language layout, whose root is a
 * LinearLayoutCompat. The inflate overloads create the view tree and hand it to bind. bind looks
 * up buttonAuto, buttonCn and buttonEn in that order and builds the binding only when all three
 * exist. If any is absent it throws, naming the first missing one.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class ActivityTestLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonAuto;

  @NonNull
  public final Button buttonCn;

  @NonNull
  public final Button buttonEn;

  private ActivityTestLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonAuto, @NonNull Button buttonCn, @NonNull Button buttonEn) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.buttonCn = buttonCn;
    this.buttonEn = buttonEn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below because asking inflate to attach would make it return the
    // parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_test_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.buttonAuto;
      Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      // If buttonAuto is present but both buttonCn and buttonEn are missing, only buttonCn is
      // reported, since this step breaks out first.
      id = R.id.buttonCn;
      Button buttonCn = ViewBindings.findChildViewById(rootView, id);
      if (buttonCn == null) {
        break missingId;
      }

      id = R.id.buttonEn;
      Button buttonEn = ViewBindings.findChildViewById(rootView, id);
      if (buttonEn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type fails here
      // with ClassCastException, after all three lookups have succeeded.
      return new ActivityTestLanguageBinding((LinearLayoutCompat) rootView, buttonAuto, buttonCn,
          buttonEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
