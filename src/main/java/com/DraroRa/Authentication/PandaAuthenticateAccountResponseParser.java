package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.JsonParser;
import com.DraroRa.Identity.Common.Log;
import com.DraroRa.Identity.Common.ParseError;
import com.DraroRa.Identity.Common.WebResponseHeaders;
import com.DraroRa.Identity.Common.WebResponseParser;

import org.json.simple.JSONObject;

/**
 * This class parses a streamed HTTP response to a PandaAuthenticateAccount request. The streamed HTTP response is passed to the
 * JsonParser chunk-by-chunk and then this class delegates further parsing to the PandaAuthenticateAccountResponseJsonParser
 * object to construct a parsed PandaAuthenticateAccountResponse object.
 */
public class PandaAuthenticateAccountResponseParser extends WebResponseParser {
    private static final String TAG = PandaAuthenticateAccountResponseParser.class.getName();

    private final JsonParser mParser = new JsonParser();

    private PandaAuthenticateAccountResponse mResponse = null;

    private long mResponseLength = 0;

    public PandaAuthenticateAccountResponseParser() {
        super(PandaAuthenticateAccountResponseParser.class.getName());
    }

    /**
     * Headers are never rejected, so status errors surface only as body parse results.
     */
    @Override
    protected final boolean internalBeginParse(final WebResponseHeaders headers) {
        // Accept all HTTP response headers
        return true;
    }

    @Override
    protected final void internalParseBodyChunk(final byte[] chunkBuffer, final long chunkBufferLength) {
        mParser.parseChunk(chunkBuffer, chunkBufferLength);
        // Running byte total, passed to the JSON parser and logged instead of the body.
        mResponseLength += chunkBufferLength;
    }

    @Override
    protected final void internalEndParse() {
        // Returns null for an empty or malformed body, which is reported as a malformed-body parse
        // error.
        JSONObject jsonResponse = mParser.parseEndOfDocument();
        if (jsonResponse == null) {
            setParseError(ParseError.ParseErrorMalformedBody);
        } else {
            // The response body carries credentials, so only its size is logged
            Log.debug(TAG + " Panda JSON Response received (%s bytes)", String.valueOf(mResponseLength));
            PandaAuthenticateAccountResponseJsonParser pidRegisterResponseParser = new PandaAuthenticateAccountResponseJsonParser();
            // The cast assumes the JSON parser always returns this response type.
            mResponse = (PandaAuthenticateAccountResponse) pidRegisterResponseParser.parse(jsonResponse, mResponseLength);
        }
    }

    @Override
    public final Object getParsedResponse() {
        // Null until internalEndParse succeeds, and also null after a parse error.
        return mResponse;
    }

}
