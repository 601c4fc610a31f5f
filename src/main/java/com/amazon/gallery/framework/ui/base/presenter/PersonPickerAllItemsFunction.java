/*
 * Stateless RxJava map step shared through INSTANCE: it casts the incoming value to a List, runs
 * PersonPickerPresenter.prepareAllItems on it and emits that same list object.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import io.reactivex.functions.Function;

import java.util.List;

public final class PersonPickerAllItemsFunction implements Function {
  public static final PersonPickerAllItemsFunction INSTANCE = new PersonPickerAllItemsFunction();

  private PersonPickerAllItemsFunction() {}

  @Override
  public final Object apply(Object it) throws Exception {
    List data;
    data = (List) it;
    PersonPickerPresenter.prepareAllItems(data);
    return data;
  }
}
