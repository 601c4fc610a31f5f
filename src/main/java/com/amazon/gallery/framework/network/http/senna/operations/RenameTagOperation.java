/*
 * Builds a POST request that renames a tag on the server and ignores the reply. The constructor
 * turns the tag's object id and URL-encoded label into a relative path with a query string, stored
 * in urlArguments. getURI appends that string to the caller's base URL under album/CUSTOMER_ID,
 * and no request body is sent. equals and hashCode use only urlArguments, so two operations that
 * give the same object the same label count as equal.
 */
package com.amazon.gallery.framework.network.http.senna.operations;

import android.util.Log;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.exceptions.TransientException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.http.AbstractHttpPostMessage;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

import org.json.JSONObject;

public class RenameTagOperation extends AbstractHttpPostMessage
{
    private static final String TAG = RenameTagOperation.class.getName();
    String urlArguments = "";

    @Override
    public final Object buildResponse(JSONObject response) throws TerminalException, TransientException
    {
        Log.v(TAG, "Senna Rename Succeeded");
        return null;
    }

    public RenameTagOperation(HttpFactory httpFactory, Tag newTag) throws InvalidParameterException
    {
        super(httpFactory, RestClient.MetricsEvent.RenameTag);
        try
        {
            // Example: object id "abc" with label "My Pics" gives "abc/rename?newname=My+Pics",
            // because URLEncoder encodes a space as "+".
            this.urlArguments = newTag.getObjectId()+"/rename?newname=" + URLEncoder.encode(newTag.getLabel(), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Java guarantees UTF-8 support, so this branch should not run in practice; it turns
            // the checked exception into the declared InvalidParameterException.
            throw new InvalidParameterException("URLEncoder.encode(newName, charsetName) failed", e);
        }
    }

    @Override
    protected final JSONObject getRequestBody()
    {
        // The rename carries every parameter in the query string, so the POST has no JSON body.
        return null;
    }


    @Override
    protected final URI getURI(String baseUrl)
    {
        // The path is joined with no separator, so baseUrl must end with "/"; "CUSTOMER_ID" is put
        // into the path as literal text.
        return URI.create(baseUrl + "album" + "/CUSTOMER_ID/" + this.urlArguments);
    }

    @Override
    public String toString()
    {
        return "RenameOperation [urlArgs=" + this.urlArguments + "]";
    }

    @Override
    public int hashCode()
    {
        int i;
        if (this.urlArguments == null)
        {
            i = 0;
        }
        else
        {
            i = this.urlArguments.hashCode();
        }
        // A null urlArguments hashes to 31, and any other value hashes to its string hash plus 31,
        // which keeps hashCode consistent with equals.
        i += 31;
        return i;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean equals = true;
        if (this == obj)
        {
        }
        else if (obj == null)
        {
            equals = false;
        }
        else
        {
            // Compares exact runtime classes, so a subclass instance never equals a
            // RenameTagOperation.
            if (getClass() != obj.getClass())
            {
                equals = false;
            }
            else
            {
                RenameTagOperation other = (RenameTagOperation)obj;
                if (this.urlArguments == null)
                {
                    if (other.urlArguments != null)
                    {
                        equals = false;
                    }
                }
                else
                {
                    if (!this.urlArguments.equals(other.urlArguments))
                    {
                        equals = false;
                    }
                }
            }
        }
        return equals;
    }
}
