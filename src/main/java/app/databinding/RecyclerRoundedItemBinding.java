/*
 * Holds the three views of an item layout (a nested list, a rounded image and a title) as final
 * fields. A concrete binding fills them once through the constructor, and callers then use them
 * directly instead of looking each one up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.rounded.RoundedImageView;

public abstract class RecyclerRoundedItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleText;

  public RecyclerRoundedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RoundedImageView roundedImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.roundedImage = roundedImage;
    this.titleText = titleText;
  }
}
