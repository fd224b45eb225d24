/*
 * Binds the fragment_material layout to a binding exposing five ImageViews, a LinearLayoutCompat
 * and a PaletteView along with the ConstraintLayout root. Both inflate overloads create the tree
 * from that layout and call bind, which looks the seven children up one by one and throws at the
 * first one it cannot find. The private constructor runs only once all seven are present, so the
 * public final fields are never null.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.PaletteView;

public final class FragmentMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonCancelBack;

  @NonNull
  public final ImageView buttonClear;

  @NonNull
  public final ImageView buttonSub;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  @NonNull
  public final PaletteView paletteView;

  private FragmentMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonAdd,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonCancelBack,
      @NonNull ImageView buttonClear, @NonNull ImageView buttonSub,
      @NonNull LinearLayoutCompat linearLayoutControl, @NonNull PaletteView paletteView) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonBack = buttonBack;
    this.buttonCancelBack = buttonCancelBack;
    this.buttonClear = buttonClear;
    this.buttonSub = buttonSub;
    this.linearLayoutControl = linearLayoutControl;
    this.paletteView = paletteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; parent only shapes root's layout parameters, and
    // the addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so the failure message names exactly one
    // view, the first missing one. For example, if buttonClear is absent, buttonAdd, buttonBack
    // and buttonCancelBack are found, the break happens at buttonClear, and buttonSub,
    // linearLayoutControl and paletteView are never searched for.
    missingId: {
      id = R.id.buttonAdd;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCancelBack;
      ImageView buttonCancelBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelBack == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonSub;
      ImageView buttonSub = ViewBindings.findChildViewById(rootView, id);
      if (buttonSub == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.paletteView;
      // The lookup result is assigned as a PaletteView, so a view with this ID but a different
      // class fails here with ClassCastException rather than being reported as missing.
      PaletteView paletteView = ViewBindings.findChildViewById(rootView, id);
      if (paletteView == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top-level element must be a ConstraintLayout.
      return new FragmentMaterialBinding((ConstraintLayout) rootView, buttonAdd, buttonBack,
          buttonCancelBack, buttonClear, buttonSub, linearLayoutControl, paletteView);
    }
    // Converts the ID left in id into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
