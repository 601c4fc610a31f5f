/*
 * A checked exception with no fields or constructors of its own, so callers must catch or declare
 * it.
 */
package com.amazon.gallery.framework.data.account;

public class AccountNotPresentException extends Exception {

}
