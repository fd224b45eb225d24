/*
 * Gives typed access to the views of the fragment_text layout. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up nineteen child views by id in a fixed order
 * and builds the binding only when every lookup succeeds. The first id that finds nothing ends the
 * search and is reported in a NullPointerException. Once built, the object holds one final
 * reference per view plus the root, which getRoot returns, and none of these change afterwards.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.MoveTextView;

public final class FragmentTextBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; bind casts the view it receives
   * to ConstraintLayout, so this is that same view object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayoutCompat; the view with id constraintControl must have that type or a subtype, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat constraintControl;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final EditText editTextQRcontent;

  @NonNull
  public final ImageView imageViewCode;

  @NonNull
  public final ImageView imageViewQRCode;

  @NonNull
  public final LinearLayoutCompat linearLayoutCode;

  @NonNull
  public final LinearLayoutCompat linearLayoutQRCode;

  /**
   * MoveTextView is a custom view class; bind finds it by id exactly like the framework widgets,
   * so only its id and type matter here.
   */
  @NonNull
  public final MoveTextView moveTextView;

  /**
   * Each of the five radio buttons is fetched by its own id from beneath the root, not through
   * radioGroupStyle, so each is found wherever it sits under the root.
   */
  @NonNull
  public final RadioButton radioButtonBarcode;

  @NonNull
  public final RadioButton radioButtonItalic;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioButton radioButtonOutline;

  @NonNull
  public final RadioButton radioButtonQRcode;

  @NonNull
  public final RadioGroup radioGroupStyle;

  @NonNull
  public final RecyclerView recyclerViewFont;

  /**
   * The field keeps the spelling of its id, R.id.recylerType, which bind uses for the lookup;
   * renaming the id in the layout means changing that lookup too.
   */
  @NonNull
  public final RecyclerView recylerType;

  /**
   * Typed as ImageView, unlike the two title fields below, which are TextViews; the view with this
   * id must be an ImageView or the assignment in bind fails.
   */
  @NonNull
  public final ImageView textViewFontAdd;

  @NonNull
  public final TextView textViewFontTitle;

  @NonNull
  public final TextView textViewTypeTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null view for every
   * parameter.
   */
  private FragmentTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat constraintControl, @NonNull EditText editTextContent,
      @NonNull EditText editTextQRcontent, @NonNull ImageView imageViewCode,
      @NonNull ImageView imageViewQRCode, @NonNull LinearLayoutCompat linearLayoutCode,
      @NonNull LinearLayoutCompat linearLayoutQRCode, @NonNull MoveTextView moveTextView,
      @NonNull RadioButton radioButtonBarcode, @NonNull RadioButton radioButtonItalic,
      @NonNull RadioButton radioButtonNormal, @NonNull RadioButton radioButtonOutline,
      @NonNull RadioButton radioButtonQRcode, @NonNull RadioGroup radioGroupStyle,
      @NonNull RecyclerView recyclerViewFont, @NonNull RecyclerView recylerType,
      @NonNull ImageView textViewFontAdd, @NonNull TextView textViewFontTitle,
      @NonNull TextView textViewTypeTitle) {
    this.rootView = rootView;
    this.constraintControl = constraintControl;
    this.editTextContent = editTextContent;
    this.editTextQRcontent = editTextQRcontent;
    this.imageViewCode = imageViewCode;
    this.imageViewQRCode = imageViewQRCode;
    this.linearLayoutCode = linearLayoutCode;
    this.linearLayoutQRCode = linearLayoutQRCode;
    this.moveTextView = moveTextView;
    this.radioButtonBarcode = radioButtonBarcode;
    this.radioButtonItalic = radioButtonItalic;
    this.radioButtonNormal = radioButtonNormal;
    this.radioButtonOutline = radioButtonOutline;
    this.radioButtonQRcode = radioButtonQRcode;
    this.radioGroupStyle = radioGroupStyle;
    this.recyclerViewFont = recyclerViewFont;
    this.recylerType = recylerType;
    this.textViewFontAdd = textViewFontAdd;
    this.textViewFontTitle = textViewFontTitle;
    this.textViewTypeTitle = textViewTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, not a new inflation; attaching it to or removing
    // it from a parent is left to the caller.
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // Because bind performs every id lookup, a layout that lacks a required view fails here rather
    // than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; for example,
      // if the first seven views exist but moveTextView does not, the block exits with id equal to
      // R.id.moveTextView and the remaining eleven lookups never run.
      id = R.id.constraintControl;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; its generic result is cast to the local variable's type.
      LinearLayoutCompat constraintControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintControl == null) {
        break missingId;
      }

      id = R.id.editTextContent;
      EditText editTextContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.editTextQRcontent;
      EditText editTextQRcontent = ViewBindings.findChildViewById(rootView, id);
      if (editTextQRcontent == null) {
        break missingId;
      }

      id = R.id.imageViewCode;
      ImageView imageViewCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCode == null) {
        break missingId;
      }

      id = R.id.imageViewQRCode;
      ImageView imageViewQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQRCode == null) {
        break missingId;
      }

      id = R.id.linearLayoutCode;
      LinearLayoutCompat linearLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCode == null) {
        break missingId;
      }

      id = R.id.linearLayoutQRCode;
      LinearLayoutCompat linearLayoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutQRCode == null) {
        break missingId;
      }

      id = R.id.moveTextView;
      MoveTextView moveTextView = ViewBindings.findChildViewById(rootView, id);
      if (moveTextView == null) {
        break missingId;
      }

      id = R.id.radioButtonBarcode;
      RadioButton radioButtonBarcode = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBarcode == null) {
        break missingId;
      }

      id = R.id.radioButtonItalic;
      RadioButton radioButtonItalic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonItalic == null) {
        break missingId;
      }

      id = R.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = R.id.radioButtonOutline;
      RadioButton radioButtonOutline = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOutline == null) {
        break missingId;
      }

      id = R.id.radioButtonQRcode;
      RadioButton radioButtonQRcode = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonQRcode == null) {
        break missingId;
      }

      id = R.id.radioGroupStyle;
      RadioGroup radioGroupStyle = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupStyle == null) {
        break missingId;
      }

      id = R.id.recyclerViewFont;
      RecyclerView recyclerViewFont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFont == null) {
        break missingId;
      }

      id = R.id.recylerType;
      RecyclerView recylerType = ViewBindings.findChildViewById(rootView, id);
      if (recylerType == null) {
        break missingId;
      }

      id = R.id.textViewFontAdd;
      ImageView textViewFontAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontAdd == null) {
        break missingId;
      }

      id = R.id.textViewFontTitle;
      TextView textViewFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFontTitle == null) {
        break missingId;
      }

      id = R.id.textViewTypeTitle;
      TextView textViewTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTypeTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentTextBinding((ConstraintLayout) rootView, constraintControl,
          editTextContent, editTextQRcontent, imageViewCode, imageViewQRCode, linearLayoutCode,
          linearLayoutQRCode, moveTextView, radioButtonBarcode, radioButtonItalic, radioButtonNormal,
          radioButtonOutline, radioButtonQRcode, radioGroupStyle, recyclerViewFont, recylerType,
          textViewFontAdd, textViewFontTitle, textViewTypeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout missing a required view; callers see it from bind or
    // from either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
