/*
 * Renders a SoftwareVersions list as one softwareVersions element holding a softwareVersion child
 * per entry, each with name and value attributes taken at the same index, under a given parent.
 */
package com.DraroRa.Identity.Common;

import com.amazon.identity.kcpsdk.common.SoftwareVersions;

import org.w3c.dom.Element;

public final class XMLSoftwareVersions extends XMLEntity
{
  public XMLSoftwareVersions(SoftwareVersions softwareVersions)
  {
    mSoftwareVersions = softwareVersions;
  }

  /* Virtual Functions */
  final void toXML(Element parentElement)
  {
    // A null or empty list adds nothing, not even an empty wrapper element.
    if (mSoftwareVersions != null && mSoftwareVersions.getNumVersions() != 0)
    {
      XMLElement rootVersionElement = new XMLElement("softwareVersions");
      for (int i = 0; i < mSoftwareVersions.getNumVersions(); i++)
      {
        rootVersionElement.addNewChild
          (
           new XMLElement
           (
            "softwareVersion",
            new XMLAttribute("name", mSoftwareVersions.getVersionName(i)),
            new XMLAttribute("value", mSoftwareVersions.getVersionValue(i))
            )
           );
      }
      // Attached last, once all children exist.
      rootVersionElement.toXML(parentElement);
    }
  }

  /* Private Variables */
  private final SoftwareVersions mSoftwareVersions;
}
