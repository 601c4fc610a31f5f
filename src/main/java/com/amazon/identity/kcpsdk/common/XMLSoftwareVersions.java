/*
 * Wraps a SoftwareVersions so it can be written into a DOM tree as a softwareVersions element
 * holding one softwareVersion child per name/value pair.
 */
package com.amazon.identity.kcpsdk.common;

import org.w3c.dom.Element;

/*
 * XMLEntity extension representing a XMLSoftwareVersion
 */
public final class XMLSoftwareVersions extends XMLEntity
{
	private final SoftwareVersions mSoftwareVersions;

	public XMLSoftwareVersions(final SoftwareVersions softwareVersions)
	{
		mSoftwareVersions = softwareVersions;
	}

	@Override
	final void toXML(final Element parent)
	{
		// A null holder or an empty list writes nothing at all, not even an empty softwareVersions
		// element.
		if (mSoftwareVersions == null || mSoftwareVersions.getNumVersions() == 0)
		{
			return;
		}

		final XMLElement element = new XMLElement("softwareVersions");

		for (int i = 0; i < mSoftwareVersions.getNumVersions(); i++)
		{
			final XMLElement softwareVersion = new XMLElement("softwareVersion",
					new XMLAttribute("name", mSoftwareVersions.getVersionName(i)),
					new XMLAttribute("value", mSoftwareVersions.getVersionValue(i)));
			element.addNewChild(softwareVersion);
		}

		// Children are attached first, and then the whole subtree is appended to parent in one
		// call.
		element.toXML(parent);
	}
}
