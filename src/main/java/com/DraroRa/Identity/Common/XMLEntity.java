package com.DraroRa.Identity.Common;

import org.w3c.dom.Element;

/*
  Something that can be written into an xml document: an element or an attribute.
*/
public abstract class XMLEntity
{
  /* Writes this entity into the given parent element. */
  abstract void toXML(Element parentElement);
}
