/*
 * Turns an XML response whose root element is named error into a FIRSError by testing for known
 * tags in a fixed order. Any other document, including one with no root, gives null.
 */
package com.DraroRa.Identity.Common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class FIRSErrorParser {
    public static FIRSError parseError(Document doc) {
        FIRSError error = null;

        Element rootElement = doc.getDocumentElement();

        // Only a root tagged exactly error gives a result, since the tag comparison is
        // case-sensitive.
        if (rootElement != null && rootElement.getTagName().equals("error")) {
            FIRSErrorType errorType;
            // Tests run in order, so an error with both customer_not_found and message is reported
            // as customer not found. A bare message means an internal error, and no known tag
            // means unrecognized.
            if (XMLParserHelpers.hasElementWithTag(
                    rootElement, "customer_not_found")) {
                errorType = FIRSErrorType.FIRSErrorTypeCustomerNotFound;
            } else if (XMLParserHelpers.hasElementWithTag(
                    rootElement, "device_already_registered")) {
                errorType = FIRSErrorType.FIRSErrorTypeDeviceAlreadyRegistered;
            } else if (XMLParserHelpers.hasElementWithTag(
                    rootElement, "duplicate_account_name")) {
                errorType = FIRSErrorType.FIRSErrorTypeDuplicateAccountName;
            } else if (XMLParserHelpers.hasElementWithTag(
                    rootElement, "message")) {
                errorType = FIRSErrorType.FIRSErrorTypeInternalError;
            } else {
                errorType = FIRSErrorType.FIRSErrorTypeUnrecognized;
            }
            error = new FIRSError(errorType);
        }

        // A null result means the document was not an error response.
        return error;
    }
}
