/*
 * Binds the fragment_userinfo layout to a holder for its ConstraintLayout root and eleven child
 * views: a nested ConstraintLayout, a Guideline, two ImageViews, four LinearLayouts, a
 * RecyclerView and two TextViews. inflate parses the layout and passes the root to bind, or a
 * caller can call bind with a root it already has. bind looks up all eleven IDs in field order and
 * calls the private constructor only when every one is found. Any holder that exists has no null
 * field, and callers can use these fields without null checks.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constaintHeader;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView imageViewLogout;

  @NonNull
  public final ImageView imageViewUserInfoAvatar;

  @NonNull
  public final LinearLayout linearBuyRecord;

  @NonNull
  public final LinearLayout linearLayoutPreview;

  @NonNull
  public final LinearLayout linearPrivate;

  @NonNull
  public final LinearLayout linearShared;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView textViewUserInfoAccount;

  @NonNull
  public final TextView textViewUserInfoEmail;

  private FragmentUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constaintHeader, @NonNull Guideline guidelineCenter,
      @NonNull ImageView imageViewLogout, @NonNull ImageView imageViewUserInfoAvatar,
      @NonNull LinearLayout linearBuyRecord, @NonNull LinearLayout linearLayoutPreview,
      @NonNull LinearLayout linearPrivate, @NonNull LinearLayout linearShared,
      @NonNull RecyclerView recyclerViewInfo, @NonNull TextView textViewUserInfoAccount,
      @NonNull TextView textViewUserInfoEmail) {
    this.rootView = rootView;
    this.constaintHeader = constaintHeader;
    this.guidelineCenter = guidelineCenter;
    this.imageViewLogout = imageViewLogout;
    this.imageViewUserInfoAvatar = imageViewUserInfoAvatar;
    this.linearBuyRecord = linearBuyRecord;
    this.linearLayoutPreview = linearLayoutPreview;
    this.linearPrivate = linearPrivate;
    this.linearShared = linearShared;
    this.recyclerViewInfo = recyclerViewInfo;
    this.textViewUserInfoAccount = textViewUserInfoAccount;
    this.textViewUserInfoEmail = textViewUserInfoEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root starts detached and gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is used only to build the root's
    // layout params. Attaching happens through addView below, and that needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups first stores its ID in id and then searches rootView's
    // descendants. The first null breaks out of the block with id still naming that view, so only
    // one missing view is reported even if several are absent. A view with a matching ID but
    // another class, such as a TextView under imageViewLogout, throws ClassCastException at the
    // assignment instead of reaching the error path.
    missingId: {
      id = R.id.constaintHeader;
      ConstraintLayout constaintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constaintHeader == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      // Guideline is a ConstraintLayout helper view, and it must be present under this ID like the
      // other children.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.imageViewLogout;
      ImageView imageViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogout == null) {
        break missingId;
      }

      id = R.id.imageViewUserInfoAvatar;
      ImageView imageViewUserInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserInfoAvatar == null) {
        break missingId;
      }

      id = R.id.linearBuyRecord;
      LinearLayout linearBuyRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearBuyRecord == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreview;
      LinearLayout linearLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreview == null) {
        break missingId;
      }

      id = R.id.linearPrivate;
      LinearLayout linearPrivate = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivate == null) {
        break missingId;
      }

      id = R.id.linearShared;
      LinearLayout linearShared = ViewBindings.findChildViewById(rootView, id);
      if (linearShared == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfo;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewUserInfoAccount;
      TextView textViewUserInfoAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserInfoAccount == null) {
        break missingId;
      }

      id = R.id.textViewUserInfoEmail;
      TextView textViewUserInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserInfoEmail == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The root is cast to
      // ConstraintLayout, so a layout with a different root element fails here.
      return new FragmentUserinfoBinding((ConstraintLayout) rootView, constaintHeader,
          guidelineCenter, imageViewLogout, imageViewUserInfoAvatar, linearBuyRecord,
          linearLayoutPreview, linearPrivate, linearShared, recyclerViewInfo,
          textViewUserInfoAccount, textViewUserInfoEmail);
    }
    // For example, if the first nine views are found but textViewUserInfoAccount is not, id is
    // R.id.textViewUserInfoAccount and the message ends with that resource's full name.
    // textViewUserInfoEmail is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
