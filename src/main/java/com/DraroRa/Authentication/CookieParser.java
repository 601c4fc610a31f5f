/*
 * Turns an XML element whose child elements each describe a cookie into a list of Cookie objects.
 * For every element child, the text of its first "url" and "value" elements fills the cookie's
 * fields, and a null or empty text leaves that field null.
 */
package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.RequestValidationHelper;
import com.DraroRa.Identity.Common.XMLParserHelpers;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CookieParser {

    /**
     * A null root yields an empty list rather than null, so callers can iterate the result without
     * a null check.
     */
    public static List<Cookie> parseStandardKindleCookieResponse(Element rootCookieElement) {
        List<Cookie> parsedCookies = new ArrayList<Cookie>();
        // The element (rootCookieElement) contains the list of collected cookies.
        if (rootCookieElement != null) {
            NodeList cookieElements = rootCookieElement.getChildNodes();
            // Retrieve child Cookie elements
            for (int i = 0; i < cookieElements.getLength(); ++i) {
                Node cookieNode = cookieElements.item(i);
                // Whitespace text and other non-element child nodes are skipped, so only element
                // children become cookies.
                if (cookieNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element cookieElement = (Element) cookieNode;
                    Element urlElement = XMLParserHelpers.getFirstElementWithTag(cookieElement, "url");
                    Element coookieValueElement = XMLParserHelpers.getFirstElementWithTag(cookieElement, "value");
                    String url =  XMLParserHelpers.getTextContent(urlElement);
                    String cookieValue = XMLParserHelpers.getTextContent(coookieValueElement);
                    Cookie cookie = new Cookie();
                    if (!RequestValidationHelper.isNullOrEmpty(url)) {
                        cookie.mUrl = url;
                    }
                    if (!RequestValidationHelper.isNullOrEmpty(cookieValue)) {
                        cookie.mValue = cookieValue;
                    }
                    // The cookie is added even when both fields stayed null, so the list has one
                    // entry per element child.
                    parsedCookies.add(cookie);
                }
            }
        }
        return parsedCookies;
    }
}
