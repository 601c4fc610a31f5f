/*
 * Wraps a Message and parses its payload as XML in the constructor, exposing the root element's
 * attributes, its element children and its direct text. getTodoRootNodeFromPayload builds a DOM
 * with external entity features turned off where the parser supports them, parseTodoAttributes
 * copies the root's attributes into one map, and parseTodoNodes splits the root's children into a
 * name-to-text map and a joined text value. If the payload is not parseable XML, the maps stay
 * empty and the text stays null, so the getters return empty sets and nulls rather than failing.
 */
package com.amazon.dcp.messaging;

import android.content.Intent;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Represents a todo/V1 payload.
 */
public class TodoV1Message {
    private static final String TAG = TodoV1Message.class.getName();

    /** The message that this instance is parsing. */
    private Message mMessage;

    /** The parsed-out todo node attributes. */
    private Map<String, String> mTodoAttributesMap;

    /** The non-text todo node children. */
    private Map<String, String> mTodoNodesMap;

    /** The text todo node children. */
    private String mTextValue;

    /**
     * Instantiates a TodoV1Message instance from the message information provided.
     * @param id The assigned identifier for the message.
     * @param topic The topic of the message.
     * @param payload The contents of the message
     */
    public TodoV1Message(String id, String topic, byte[] payload) {
        // Parsing happens during construction, so a malformed payload is only logged and never
        // reported to the caller.
        this(new Message(id, topic, payload));
    }

    /**
     * Instantiates a TodoV1Message instance from the message provided.
     */
    private TodoV1Message(Message message) {
        mMessage = message;
        mTodoAttributesMap = new HashMap<String, String>();
        mTodoNodesMap = new HashMap<String, String>();
        mTextValue = null;
        // Must run after the maps are created, since the parse helpers write into them.
        parsePayload();
    }

    /**
     * Gets the assigned identifier for the message.
     * @return The identifier.
     */
    public String getId() {
        return mMessage.getId();
    }

    /**
     * Gets the topic that the message was sent to.
     * @return The topic.
     */
    public String getTopic() {
        return mMessage.getTopic();
    }

    /**
     * Gets the full contents of the message.
     * @return The contents.
     */
    public byte[] getPayload() {
        return mMessage.getPayload();
    }

    /** Helper to retrieve the "key" property from the V1 object. */
    public String getKey() {
        // Reads the key attribute of the root element, whatever that element's tag name is; e.g.
        // key="k1" on the root gives "k1".
        return getAttribute("key");
    }

    /**
     * Gets the attributes of the todo node.
     * @return the set of attributes names.
     */
    public Set<String> getAttributeNames() {
        // Returns the HashMap's live key view, so removing from the set also removes the attribute
        // from this instance; iteration order is unspecified.
        return mTodoAttributesMap.keySet();
    }

    /**
     * Gets the value of the provided attribute.
     * @param name of the attribute to provide.
     * @return the value of the attribute, or null if it was not found in the todo node.
     *
     * @see #getAttributeNames()
     */
    public String getAttribute(String name) {
        // Returns null for names the root element did not carry.
        if (!mTodoAttributesMap.containsKey(name)) {
            return null;
        }
        return mTodoAttributesMap.get(name);
    }

    /**
     * Gets the names of the non-Text value types associated with the todo.
     * @return the set of value names.
     *
     * @see #getTextValue()
     */
    public Set<String> getValueNames() {
        return mTodoNodesMap.keySet();
    }

    /**
     * Gets the value of the provided value.
     * @param name of the value type.
     * @return the value, or null if it was not found in the todo node.
     *
     * @see #getValueNames()
     */
    public String getValue(String name) {
        // Only the last element child with a given name is kept, since parseTodoNodes overwrites
        // entries with duplicate names.
        if (!mTodoNodesMap.containsKey(name)) {
            return null;
        }
        return mTodoNodesMap.get(name);
    }

    /**
     * Gets the value of the text type.
     * @return the text value or null if it was not set.
     *
     * @see #getValueNames()
     */
    public String getTextValue() {
        // Holds all direct text of the root joined in document order, including whitespace between
        // child elements.
        return mTextValue;
    }

    /**
     * Constructs a message from a well-formed Intent (such as that delivered to the client via Broadcast).
     * @param intent Intent to transform into a message
     * @return generated message. Will be null if the intent is not a well-formed messaging intent.
     */
    public static TodoV1Message constructMessageFromIntent(Intent intent) {
        // Null whenever Message.constructMessageFromIntent returns null; otherwise the payload is
        // parsed as in the public constructor.
        Message message = Message.constructMessageFromIntent(intent);
        if (message != null) {
            return new TodoV1Message(message);
        }
        return null;
    }

    /**
     * Helper for parsing the XML payload and instantiating all the related fields.
     */
    private void parsePayload() {
        // A null root, which comes from a parse failure, skips both helpers and leaves the empty
        // defaults in place.
        Element todoNode = getTodoRootNodeFromPayload();
        if (todoNode != null) {
            parseTodoAttributes(todoNode);
            parseTodoNodes(todoNode);
        }
    }

    /**
     * Helper for retrieving the root todo node of the XML payload.
     * @return the XML node encapsulating the Todo properties.
     */
    private Element getTodoRootNodeFromPayload() {
        byte[] payload = getPayload();
        Element retVal = null;

        // Log the raw payload
        Log.i(TAG, new String(payload,Charset.forName("UTF-8")));

        // Retrieve document object model from payload xml
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Keep external entities out of the parsed payload
        dbf.setExpandEntityReferences(false);
        // If the first setFeature throws, the second is skipped too, because both share one try
        // block.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException pce) {
            // The parser does not support these features; it is used as is.
        }
        DocumentBuilder db = null;

        try {
            db = dbf.newDocumentBuilder();
            ByteArrayInputStream input = new ByteArrayInputStream(payload);
            Document doc = db.parse(input);
            // Takes the document's root element whatever its tag name; the name is never checked.
            retVal = doc.getDocumentElement();
        } catch (ParserConfigurationException pce) {
            Log.e(TAG, "Could not parse xml because of parser configuration issue: " + pce.getMessage());
        } catch (SAXException se) {
            // Cannot parse the input stream because it is not well-formed XML document
            Log.e(TAG, "Could not parse xml because it was invalid: " + se.getMessage());
        } catch (IOException ioe) {
            // Something was wrong in the input stream and it could not be read
            Log.e(TAG, "Could not parse xml because of an IOException: " + ioe.getMessage());
        }

        return retVal;
    }

    /**
     * Helper for parsing a Todoinfo node's attributes.
     * @param todoInfoNode The root node to parse.
     */
    private void parseTodoAttributes(Element todoInfoNode) {
        NamedNodeMap attributes = todoInfoNode.getAttributes();
        for (int i=0; i<attributes.getLength(); ++i) {
            Node attribute = attributes.item(i);
            // Attribute names are unique on an XML element, so each attribute gets its own entry.
            mTodoAttributesMap.put(attribute.getNodeName(), attribute.getNodeValue());
        }
    }

    /**
     * Helper for parsing the children of a Todo node: text children are concatenated into the
     * text value, element children are stored by name.
     * @param todoInfoNode The root node whose children need to be parsed.
     */
    private void parseTodoNodes(Element todoInfoNode) {
        NodeList todoInfoNodeChildren = todoInfoNode.getChildNodes();

        final StringBuilder textValueBuilder = new StringBuilder();
        for (int i=0; i<todoInfoNodeChildren.getLength(); ++i) {
            Node child = todoInfoNodeChildren.item(i);

            // Only plain text and element children are kept; comments, processing instructions and
            // CDATA sections, which DOM reports as other node types, are skipped.
            if (child.getNodeType() == Node.TEXT_NODE) {
                textValueBuilder.append(child.getTextContent());
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                // getTextContent flattens nested markup, so a child a holding text x and a nested
                // b with text y stores "xy" under "a"; a later child with the same name replaces
                // the earlier one.
                mTodoNodesMap.put(child.getNodeName(), child.getTextContent());
            }
        }
        // Traced: a root with attribute key="k1", a child a containing x, then the text hi yields
        // attribute key=k1, value a=x and text "hi"; a root with no text children gives null, but
        // whitespace-only text between elements still counts.
        mTextValue = textValueBuilder.length() == 0 ? null : textValueBuilder.toString();
    }
}
