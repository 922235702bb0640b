/*
 * Holds the department name and location text views of the contact department list item and offers
 * inflate and bind helpers that pass R.layout.item_layout_contact_depart to DataBindingUtil. No
 * bindable variables are declared, so callers set text on departName and departLocation themselves
 * after inflating or binding.
 */
package com.pelronor.uimchat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ItemLayoutContactDepartBinding extends android.databinding.ViewDataBinding {

  /**
   * Stores the two views handed over by the subclass. localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected ItemLayoutContactDepartBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , android.widget.TextView departLocation
    , android.widget.TextView departName
  ) {
    super(bindingComponent, root, localFieldCount);
    this.departLocation = departLocation;
    this.departName = departName;
  }
  @NonNull
  public final android.widget.TextView departLocation;
  @NonNull
  public final android.widget.TextView departName;
  @NonNull
  public static ItemLayoutContactDepartBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemLayoutContactDepartBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast holds because this class's own layout id is passed. With attachToRoot true and a
    // non-null root, the row is added to root.
    return (ItemLayoutContactDepartBinding)android.databinding.DataBindingUtil.<ItemLayoutContactDepartBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_layout_contact_depart, root, attachToRoot, bindingComponent);
  }
  @Nullable
  public static ItemLayoutContactDepartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemLayoutContactDepartBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view to a
    // container.
    return (ItemLayoutContactDepartBinding)android.databinding.DataBindingUtil.<ItemLayoutContactDepartBinding>inflate(inflater, com.pelronor.uimchat.R.layout.item_layout_contact_depart, null, false, bindingComponent);
  }
  @NonNull
  public static ItemLayoutContactDepartBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemLayoutContactDepartBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from item_layout_contact_depart instead of inflating a new
    // one. Any other layout would fail the cast.
    return (ItemLayoutContactDepartBinding)bind(bindingComponent, view, com.pelronor.uimchat.R.layout.item_layout_contact_depart);
  }
}
