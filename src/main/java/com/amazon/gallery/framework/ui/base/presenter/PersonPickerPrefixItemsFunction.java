/*
 * Stateless RxJava map step shared through INSTANCE: it casts the incoming value to a List, runs
 * PersonPickerPresenter.prepareItemsForPrefix on it and emits that same list object.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import io.reactivex.functions.Function;

import java.util.List;

public final class PersonPickerPrefixItemsFunction implements Function {
  public static final PersonPickerPrefixItemsFunction INSTANCE = new PersonPickerPrefixItemsFunction();

  private PersonPickerPrefixItemsFunction() {}

  @Override
  public final Object apply(Object it) throws Exception {
    List data;
    data = (List) it;
    PersonPickerPresenter.prepareItemsForPrefix(data);
    return data;
  }
}
