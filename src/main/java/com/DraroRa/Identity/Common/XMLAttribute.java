package com.DraroRa.Identity.Common;

import org.w3c.dom.Element;

/*
  A container class to represent an xml attribute.
  An attribute is a key-value pair that's part of an xml element.
*/
public final class XMLAttribute extends XMLEntity
{
  public XMLAttribute(String key, String value)
  {
    mKey = key;
    mValue = value;
  }

  /* Virtual Functions */
  final void toXML(Element parentElement)
  {
    // Setting an attribute whose name is already on the element replaces its value rather than
    // adding a second one.
    parentElement.setAttribute(mKey, mValue);
  }

  /* Private Variables */
  private final String mKey;
  private final String mValue;
}
