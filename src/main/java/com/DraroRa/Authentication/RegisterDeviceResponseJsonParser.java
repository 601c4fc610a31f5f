/*
 * Streams a device-registration response body into a chunked JSON parser and counts its bytes.
 * When the body ends, the finished JSON object and the byte count go to
 * PandaRegisterDeviceResponseJsonParser, and its result becomes the parsed response.
 */
package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.JsonParser;
import com.DraroRa.Identity.Common.ParseError;
import com.DraroRa.Identity.Common.WebResponseParser;

import org.json.simple.JSONObject;

public class RegisterDeviceResponseJsonParser extends WebResponseParser {

    // Instance variables
	private final JsonParser mParser = new JsonParser();
	private RegisterDeviceResponse mResponse = null;
	/**
	 * Running total of bytes across all chunks. For example, chunks of 512 and 300 bytes give 812,
	 * which is passed along at end of parse.
	 */
	private long mResponseLength = 0;
	private static final String TAG = RegisterDeviceResponseJsonParser.class
			.getName();

    public RegisterDeviceResponseJsonParser() {
    	super(TAG);
	}

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.DraroRa.Identity.Common.WebResponseParser#internalParseBodyChunk
     * (byte[], long)
     */
	@Override
	protected final void internalParseBodyChunk(byte[] buffer, long length) {
        mParser.parseChunk(buffer, length);
        mResponseLength += length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.DraroRa.Identity.Common.WebResponseParser#internalEndParse()
	 */
	@Override
	protected final void internalEndParse() {
		JSONObject parsedObject = mParser.parseEndOfDocument();

		// A null document is flagged as a malformed body, and mResponse stays null.
		if (parsedObject == null) {
			this.setParseError(ParseError.ParseErrorMalformedBody);
        } else {
        	PandaRegisterDeviceResponseJsonParser parser = new PandaRegisterDeviceResponseJsonParser();
			// The cast throws ClassCastException if the delegate returns any other type.
			mResponse = (RegisterDeviceResponse) parser.parse(parsedObject, mResponseLength);
    	}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.DraroRa.Identity.Common.WebResponseParser#getParsedResponse()
	 */
	@Override
	public final Object getParsedResponse() {
		// Null until internalEndParse succeeds.
		return mResponse;
	}
}
