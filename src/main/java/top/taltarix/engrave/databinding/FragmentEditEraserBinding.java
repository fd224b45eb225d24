/*
 * Holds the views of the fragment_edit_eraser layout, among them a PhotoEditorView from the
 * ja.burhanrashid52.photoeditor library stored as earserView, and a radio group with four brush
 * buttons. The two inflate overloads both end in bind, which can also be used on its own with a
 * root already inflated elsewhere. bind finds eight views below the root in a fixed order and
 * constructs the binding only once all of them are found. A missing view turns into a
 * NullPointerException that carries its resource name.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import top.taltarix.engrave.R;

/**
 * Instances come only from bind, since the constructor is private, so every instance has passed
 * bind's null checks.
 */
public final class FragmentEditEraserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final PhotoEditorView earserView;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  @NonNull
  public final RadioButton radioButtonBrush0;

  @NonNull
  public final RadioButton radioButtonBrush1;

  @NonNull
  public final RadioButton radioButtonBrush2;

  @NonNull
  public final RadioButton radioButtonBrush3;

  @NonNull
  public final RadioGroup radioGroupBrush;

  private FragmentEditEraserBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull PhotoEditorView earserView,
      @NonNull LinearLayoutCompat linearLayoutControl, @NonNull RadioButton radioButtonBrush0,
      @NonNull RadioButton radioButtonBrush1, @NonNull RadioButton radioButtonBrush2,
      @NonNull RadioButton radioButtonBrush3, @NonNull RadioGroup radioGroupBrush) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.earserView = earserView;
    this.linearLayoutControl = linearLayoutControl;
    this.radioButtonBrush0 = radioButtonBrush0;
    this.radioButtonBrush1 = radioButtonBrush1;
    this.radioButtonBrush2 = radioButtonBrush2;
    this.radioButtonBrush3 = radioButtonBrush3;
    this.radioGroupBrush = radioGroupBrush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEraserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only serves to build layout params. Passing true here would make the
    // inflater return the parent, and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_edit_eraser, parent, false);
    // attachToParent with a null parent throws at addView below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEraserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, when the block is left early, it names the view
    // that was not found.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.earserView;
      // The generic lookup casts to PhotoEditorView at this assignment, so a different view class
      // with this ID throws ClassCastException instead of yielding null.
      PhotoEditorView earserView = ViewBindings.findChildViewById(rootView, id);
      if (earserView == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.radioButtonBrush0;
      RadioButton radioButtonBrush0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBrush0 == null) {
        break missingId;
      }

      id = R.id.radioButtonBrush1;
      RadioButton radioButtonBrush1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBrush1 == null) {
        break missingId;
      }

      id = R.id.radioButtonBrush2;
      RadioButton radioButtonBrush2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBrush2 == null) {
        break missingId;
      }

      id = R.id.radioButtonBrush3;
      RadioButton radioButtonBrush3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBrush3 == null) {
        break missingId;
      }

      id = R.id.radioGroupBrush;
      RadioGroup radioGroupBrush = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBrush == null) {
        break missingId;
      }

      // Reached only after all eight checks pass. The cast of rootView fails if the layout's root
      // is not a ConstraintLayout.
      return new FragmentEditEraserBinding((ConstraintLayout) rootView, bottomNavigationView,
          earserView, linearLayoutControl, radioButtonBrush0, radioButtonBrush1, radioButtonBrush2,
          radioButtonBrush3, radioGroupBrush);
    }
    // If radioButtonBrush2 is the first absent view, the lookups for radioButtonBrush3 and
    // radioGroupBrush never run, and the message names only radioButtonBrush2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
