package com.DraroRa.Identity.Common;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
  A container class to represent an xml element: a named node holding attributes and child
  elements, written in the order they were added.
*/
public final class XMLElement extends XMLEntity
{
  public XMLElement(String name, XMLEntity... children)
  {
    mName = name;
    mChildren.addAll(Arrays.asList(children));
  }

  public final void addNewChild(XMLEntity child)
  {
    mChildren.add(child);
  }

  /* Virtual Functions */
  final void toXML(Element parentElement)
  {
    final Element element = parentElement.getOwnerDocument().createElement(mName);
    for (XMLEntity child : mChildren)
    {
      child.toXML(element);
    }
    parentElement.appendChild(element);
  }

  /* Private Variables */
  private final String mName;
  private final List<XMLEntity> mChildren = new ArrayList<XMLEntity>();
}
