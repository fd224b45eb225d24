/*
 * Gives typed access to the about screen in the fragment_about layout: a tips panel with its text,
 * a title icon, two headings and two RecyclerViews. The inflate overloads create the tree and hand
 * it to bind, which resolves seven children in declaration order. An instance exists only if every
 * lookup succeeded, so each public field is non-null for the binding's lifetime. A missing child
 * stops bind at that point and throws with its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.contraintLayoutTips, so the layout id must keep this exact spelling for
   * bind to compile.
   */
  @NonNull
  public final ConstraintLayout contraintLayoutTips;

  @NonNull
  public final ImageView imageViewTitleIcon;

  /**
   * The two RecyclerViews have separate ids and separate fields; both must be present, and neither
   * stands in for the other.
   */
  @NonNull
  public final RecyclerView recyclerViewContact;

  @NonNull
  public final RecyclerView recyclerViewHelp;

  @NonNull
  public final TextView textTips;

  /**
   * tittle1 and tittle2 also mirror their layout ids, so R.id.tittle1 and R.id.tittle2 must exist
   * under those names.
   */
  @NonNull
  public final TextView tittle1;

  @NonNull
  public final TextView tittle2;

  /**
   * Private, leaving bind as the only path to an instance; arguments are matched by position, so
   * the three TextViews could be swapped without a compile error.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contraintLayoutTips, @NonNull ImageView imageViewTitleIcon,
      @NonNull RecyclerView recyclerViewContact, @NonNull RecyclerView recyclerViewHelp,
      @NonNull TextView textTips, @NonNull TextView tittle1, @NonNull TextView tittle2) {
    this.rootView = rootView;
    this.contraintLayoutTips = contraintLayoutTips;
    this.imageViewTitleIcon = imageViewTitleIcon;
    this.recyclerViewContact = recyclerViewContact;
    this.recyclerViewHelp = recyclerViewHelp;
    this.textTips = textTips;
    this.tittle1 = tittle1;
    this.tittle2 = tittle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment happens by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Seven lookups run in the order contraintLayoutTips, imageViewTitleIcon, recyclerViewContact,
    // recyclerViewHelp, textTips, tittle1, tittle2; if both recyclerViewHelp and tittle2 are
    // missing, only recyclerViewHelp is reported.
    missingId: {
      id = R.id.contraintLayoutTips;
      ConstraintLayout contraintLayoutTips = ViewBindings.findChildViewById(rootView, id);
      if (contraintLayoutTips == null) {
        break missingId;
      }

      id = R.id.imageViewTitleIcon;
      ImageView imageViewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitleIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewContact;
      RecyclerView recyclerViewContact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContact == null) {
        break missingId;
      }

      id = R.id.recyclerViewHelp;
      RecyclerView recyclerViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHelp == null) {
        break missingId;
      }

      id = R.id.textTips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tittle1;
      TextView tittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tittle1 == null) {
        break missingId;
      }

      id = R.id.tittle2;
      TextView tittle2 = ViewBindings.findChildViewById(rootView, id);
      if (tittle2 == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another root type fails here with
      // ClassCastException even though all seven children were found.
      return new FragmentAboutBinding((ConstraintLayout) rootView, contraintLayoutTips,
          imageViewTitleIcon, recyclerViewContact, recyclerViewHelp, textTips, tittle1, tittle2);
    }
    // id still holds the lookup that returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
