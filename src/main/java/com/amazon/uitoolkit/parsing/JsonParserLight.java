/*
 * Streams JSON text from a reader one token at a time and passes array elements or object
 * properties to callbacks, turning nested values into React Native WritableArray and WritableMap
 * objects on request. nextToken drives everything. skipUntilToken finds the next significant
 * character, readString, readNumber and readKeyword collect literals into a shared char buffer,
 * and a byte stack of open '[' and '{' tracks nesting while currentToken limits what may follow.
 * readArrayInstance and readObjectInstance loop over nextToken and hand a reusable
 * JsonReaderElement to the callback. After each item they skip whatever the callback did not
 * consume, so the stream stays aligned. Scratch buffers come from a small static pool in the
 * constructor and go back to it on close, after which their arrays may be handed to another
 * parser.
 */
package com.amazon.uitoolkit.parsing;

import com.amazon.uitoolkit.serialization.ArrayReaderCallback;
import com.amazon.uitoolkit.serialization.ObjectReaderCallback;
import com.amazon.uitoolkit.serialization.ReaderElement;
import com.amazon.uitoolkit.serialization.ValueType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This is a simple JSON parser. It is not a fully compliant implementation.
 */
public final class JsonParserLight implements Closeable {
    /**
     * Holds the pooled buffer until close. There, getAndSet(null) turns a second close into a
     * no-op, so the same buffer is never queued twice.
     */
    public AtomicReference<JsonBuffer> buffer;
    /**
     * Wrapped in a LineNumberReader so every JsonException message can report the line being read.
     */
    public final LineNumberReader reader;
    /**
     * Scratch space shared by readString, readKeyword and readNumber. A literal that would exceed
     * its 32768 chars fails with "Literal exceeded maximum supported length".
     */
    public char[] literal;
    /**
     * Stack of open containers, each entry the byte '[' or '{'. stackPos is its size, and once 96
     * entries are open a further opening bracket fails.
     */
    public byte[] stack;
    public int stackPos;
    /**
     * Kind of the last token returned. nextToken uses it to decide what may come next; for
     * example, a '"' right after '{' or ',' inside an object is read as a property name.
     */
    public int currentToken = TOKEN_NONE;
    /**
     * One character of lookahead stored by pushChar. 0 means empty, which matches getChar mapping
     * end of stream to 0 as well.
     */
    public int pushed;
    private static final int TOKEN_NONE = 0;
    private static final int TOKEN_BEGIN_OBJECT = 1;
    private static final int TOKEN_BEGIN_ARRAY = 2;
    private static final int TOKEN_PROPERTY_NAME = 3;
    /**
     * Both closing brackets share this code, and the scalar codes sit above it. isValidValue and
     * the ',' check rely on that ordering.
     */
    private static final int TOKEN_END_OBJECT_ARRAY = 4;
    private static final int TOKEN_VALUE_STRING = 6;
    private static final int TOKEN_VALUE_NUMBER = 7;
    private static final int TOKEN_VALUE_TRUE = 8;
    private static final int TOKEN_VALUE_FALSE = 9;
    private static final int TOKEN_VALUE_NULL = 10;
    /**
     * Holds the last scalar value read, or the property name after TOKEN_PROPERTY_NAME. It is set
     * to null on container starts and ends.
     */
    public Object value;
    /**
     * Set only when a property name is read, and cleared when a '}' or ']' closes a container.
     */
    public String name;

    /**
     * Pool of reusable buffers shared across threads. close returns a buffer only while fewer than
     * 4 are queued, so the pool never grows beyond that.
     */
    public static final ConcurrentLinkedQueue<JsonBuffer> jsonBuffers = new ConcurrentLinkedQueue<>();
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Parses one top-level array from a UTF-8 stream, calling the callback once per element.
     * try-with-resources returns the buffer to the pool even when parsing throws.
     */
    public static void readArray(final InputStream in, final ArrayReaderCallback callback) throws IOException {
        try (JsonParserLight ps = new JsonParserLight(in)) {
            ps.readArrayInstance(callback);
        }
    }

    /**
     * Per-parser scratch arrays: 32768 chars for literals and 96 bytes for the nesting stack.
     */
    public static class JsonBuffer {
        public char[] literal;
        public byte[] stack;

        public JsonBuffer() {
            literal = new char[32 * 1024];
            stack = new byte[96];
        }
    }

    /**
     * Reuses a pooled buffer when one is queued and allocates a new one otherwise. Its arrays are
     * cached in literal and stack for direct access during parsing.
     */
    public JsonParserLight(Reader reader) {
        this.reader = new LineNumberReader(reader);
        JsonBuffer buffer = jsonBuffers.poll();
        if (buffer == null) {
            buffer = new JsonBuffer();
        }

        this.buffer = new AtomicReference<>(buffer);

        literal = buffer.literal;
        stack = buffer.stack;
    }

    public JsonParserLight(InputStream in) {
        this(new InputStreamReader(in, UTF_8));
    }

    @Override
    public void close() throws IOException {
        // Only the buffer is recycled here; the wrapped reader is not closed by this method.
        JsonBuffer buf = buffer.getAndSet(null);
        if (buf != null && jsonBuffers.size() < 4) {
            jsonBuffers.add(buf);
        }
    }

    public final int setCurrentToken(int value) {
        return (currentToken = value);
    }

    public final void pushChar(int c) {
        pushed = c;
    }

    /**
     * Returns the pushed-back character first, otherwise reads the next one. End of stream (-1)
     * becomes 0, which every reading loop treats as end of input.
     */
    public final int getChar() throws IOException {
        if (pushed != 0) {
            int c = pushed;
            pushed = 0;
            return c;
        }

        int read = reader.read();
        return read < 0 ? 0 : read;
    }

    /**
     * Skips whitespace and returns the first character that can start a token, including '/' for
     * comments. Any other non-whitespace character fails. At end of input it returns 0, which
     * nextToken then reports as "Invalid token".
     */
    public final int skipUntilToken() throws IOException {
        int c;
        while ((c = getChar()) > 0) {
            if ("[{\"-0123456789:,}tfn]/".indexOf(c) >= 0) {
                return c;
            }

            if (!Character.isWhitespace(c)) {
                throw new JsonException("Unexpected character: " + ((char) c));
            }
        }

        return 0;
    }

    /**
     * Decodes characters after the opening quote into literal until an unescaped closing quote.
     * For example, the input a\"b" yields the string a"b.
     */
    public final String readString() throws IOException {
        int length = 0;
        int c;
        boolean isEscaped = false;

        // We've already consumed the starting quote. Read until the end quote.
        c = getChar();
        while (c != 0) {
            // The capacity check runs before each character is stored, so a string may hold at
            // most 32768 chars.
            if (length == literal.length) {
                throw new JsonException("Literal exceeded maximum supported length");
            } else if (isEscaped) {
                isEscaped = false;
                switch (c) {
                    case '"':
                    case '\'':
                    case '\\':
                    case '/':
                        literal[length++] = (char)c;
                        break;
                    case 'n':
                        literal[length++] = '\n';
                        break;
                    case 't':
                        literal[length++] = '\t';
                        break;
                    case 'r':
                        literal[length++] = '\r';
                        break;
                    case 'b':
                        literal[length++] = '\b';
                        break;
                    case 'f':
                        literal[length++] = '\f';
                        break;
                    case 'u': {
                        int code = 0;
                        for (int i = 0; i < 4; i++) {
                            int digit = Character.digit(getChar(), 16);
                            if (digit < 0) {
                                throw new JsonException("Invalid unicode escape");
                            }
                            code = (code << 4) | digit;
                        }
                        literal[length++] = (char) code;
                        break;
                    }
                }
            } else switch (c) {
                case '"':
                    return String.valueOf(literal, 0, length);

                case '\\':
                    isEscaped = true;
                    break;

                default:
                    literal[length++] = (char)c;
                    break;
            }
            c = getChar();
        }
        // Reached when input ends before the closing quote.
        throw new JsonException("Missing end of quote");
    }

    /**
     * Collects consecutive lowercase letters starting with c and pushes back the first other
     * character for the next token. For example, "true," returns "true" and leaves ',' pending.
     * Callers compare against the whole keyword, so "tru" and "truex" both fail.
     */
    public final String readKeyword(int c) throws IOException {
        int length = 0;

        while (c != 0) {
            if (length == literal.length) {
                throw new JsonException("Literal exceeded maximum supported length");
            } else if (c >= 'a' && c <= 'z') {
                literal[length] = (char) c;
                length++;
                c = getChar();
                continue;
            } else {
                pushChar(c);
            }
            break;
        }

        return String.valueOf(literal, 0, length);
    }

    /**
     * Gathers a sign, digits, at most one '.' and one exponent letter, pushing back the first
     * character that ends the number. Without '.' or an exponent it tries Integer first. So "42"
     * becomes Integer 42, "3000000000" overflows int and becomes Double 3.0E9, and "1.5" or "1e3"
     * become Double.
     */
    public final Number readNumber(int c) throws IOException {
        int length = 0;

        boolean hasDecimal = false;
        boolean hasExp = false;

        while (c != 0) {
            if (c == '-' || c == '+') {
                // '-' can occur on the very first character, and either sign
                // immediately after the exponent
                boolean afterExp = (length > 0)
                        && (literal[length - 1] == 'E' || literal[length - 1] == 'e');
                // "-5" passes, but "5-" and a leading "+" are rejected. "1e-3" and "1E+3" pass
                // because the sign follows the exponent letter.
                if (!afterExp && (length > 0 || c == '+')) {
                    throw new JsonException("Invalid number");
                }
                literal[length++] = (char) c;
            } else if (c == '.') {
                // can only occur on the first decimal
                // and it must be preceded by a digit
                if ((length == 0)
                        || (hasDecimal)
                        || (!Character.isDigit(literal[length - 1]))) {
                    throw new JsonException("Invalid number");
                }
                literal[length++] = (char) c;
                hasDecimal = true;
            } else if (c == 'E' || c == 'e') {
                // can only occur once and cannot occur immediately after
                // a '-'
                if ((length == 0)
                        || (hasExp)
                        || (!Character.isDigit(literal[length - 1]))) {
                    throw new JsonException("Invalid number");
                }
                literal[length++] = (char) c;
                hasExp = true;
            } else if (!Character.isDigit(c)) {
                pushChar(c);
                break;
            } else {
                // Checked only when a digit arrives, against everything stored so far. Once 20
                // characters are held, the next digit fails.
                if (length == 20) {
                    throw new JsonException("Number too long");
                }
                literal[length++] = (char) c;
            }
            c = getChar();
        }
        String numberStr = String.valueOf(literal, 0, length);
        if (!hasDecimal && !hasExp) {
            try {
                return Integer.valueOf(numberStr);
            } catch (NumberFormatException e) {
                // outside the int range; fall back to a double
            }
        }
        return Double.valueOf(numberStr);
    }

    /**
     * Reads one token, updates currentToken, value and name, and returns the token code. ',' and
     * ':' are never returned themselves: they consume the token after them and return that one.
     * Comments are skipped by recursing.
     */
    public final int nextToken() throws IOException {
        int token;

        token = skipUntilToken();
        switch (token) {
            case ']':
                // ']' must close an open '['. It must follow either the '[' itself (an empty
                // array) or a finished value or container. A trailing comma as in [1,] is refused
                // in the ',' branch instead.
                if ((stackPos != 0)
                        && (stack[stackPos - 1] == '[')) {
                    --stackPos;
                    name = null;
                    value = null;
                    if ((currentToken == TOKEN_BEGIN_ARRAY)
                            || (currentToken >= TOKEN_END_OBJECT_ARRAY)) {
                        token = setCurrentToken(TOKEN_END_OBJECT_ARRAY);
                    } else {
                        throw new JsonException("Invalid token");
                    }
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case '}':
                if ((stackPos != 0)
                        && (stack[stackPos - 1] == '{')) {
                    --stackPos;
                    name = null;
                    value = null;
                    if ((currentToken == TOKEN_BEGIN_OBJECT)
                            || (currentToken >= TOKEN_END_OBJECT_ARRAY)) {
                        token = setCurrentToken(TOKEN_END_OBJECT_ARRAY);
                    } else {
                        throw new JsonException("Invalid token");
                    }
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case ',':
                // A ',' is allowed only after a value or a closed container, that is, codes of 4
                // or more. Directly after '[', '{' or a property name it fails.
                if (currentToken < TOKEN_END_OBJECT_ARRAY) {
                    throw new JsonException("Invalid token");
                }

                if (stackPos != 0) {
                    int top = stack[stackPos - 1];
                    if ((top == '{') || (top == '[')) {
                        if (top == '{') {
                            // Resetting to BEGIN_OBJECT makes the next '"' parse as a property
                            // name, and the recursive call must produce one. So {"a":1,2} fails.
                            setCurrentToken(TOKEN_BEGIN_OBJECT);

                            token = nextToken();
                            if (token != TOKEN_PROPERTY_NAME) {
                                throw new JsonException("Invalid token");
                            }
                        } else if (top == '[') {
                            // BEGIN_ARRAY lets any value follow, but a ']' straight after the
                            // comma is refused below.
                            setCurrentToken(TOKEN_BEGIN_ARRAY);

                            token = nextToken();
                            if (token == TOKEN_END_OBJECT_ARRAY) {
                                throw new JsonException("Invalid token");
                            }
                        }
                    } else {
                        throw new JsonException("Invalid token");
                    }
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case ':':
                // Whenever a ':' is encountered, the parser is expecting
                // the next token to be a value.
                if ((stackPos != 0)
                        && (stack[stackPos - 1] == '{')) {
                    // currentToken is still PROPERTY_NAME here, so a following '"' is read as a
                    // string value rather than another name. A closing bracket right after ':'
                    // fails.
                    token = nextToken();
                    if (token == TOKEN_END_OBJECT_ARRAY) {
                        throw new JsonException("Value was expected after ':'");
                    }
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case 't':
                String trueValue = readKeyword(token);
                if (trueValue.equals("true")) {
                    token = setCurrentToken(TOKEN_VALUE_TRUE);
                    value = true;
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case 'f':
                String falseValue = readKeyword(token);
                if (falseValue.equals("false")) {
                    token = setCurrentToken(TOKEN_VALUE_FALSE);
                    value = false;
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case 'n':
                String nullValue = readKeyword(token);
                if (nullValue.equals("null")) {
                    token = setCurrentToken(TOKEN_VALUE_NULL);
                    value = null;
                } else {
                    throw new JsonException("Invalid token");
                }
                break;

            case '[':
                // A container cannot stand where a property name is expected, so {[ fails. Opening
                // beyond 96 levels fails next.
                if (currentToken == TOKEN_BEGIN_OBJECT) {
                    throw new JsonException("Invalid token");
                }
                if (stackPos == stack.length) {
                    throw new JsonException("Nesting exceeded maximum supported depth");
                }
                stack[stackPos++] = (byte) token;
                token = setCurrentToken(TOKEN_BEGIN_ARRAY);
                value = null;
                break;

            case '{':
                if (currentToken == TOKEN_BEGIN_OBJECT) {
                    throw new JsonException("Invalid token");
                }
                if (stackPos == stack.length) {
                    throw new JsonException("Nesting exceeded maximum supported depth");
                }

                stack[stackPos++] = (byte) token;
                token = setCurrentToken(TOKEN_BEGIN_OBJECT);
                value = null;
                break;

            // Comments are accepted even though standard JSON has none. After a comment, the token
            // that follows it is returned.
            case '/':
                // check for a line comment (//) or a block comment (/*)
                final int next = getChar();
                if (next == '/') {      // line comment
                    // skip until new line
                    //noinspection StatementWithEmptyBody
                    int lineChar;
                    while ((lineChar = getChar()) != '\n' && lineChar != 0)
                        ;
                    return nextToken();  // if comment found then fetch next token.

                } else if (next == '*') {  // block comment
                    // skip until */
                    int endChar;
                    while (true) {
                        //noinspection StatementWithEmptyBody
                        while ((endChar = getChar()) != '*' && endChar != 0)
                            ;
                        if (endChar == 0) {
                            throw new JsonException("Missing end of comment");
                        }

                        if ((endChar = getChar()) == '/') {
                            return nextToken();
                        } else {
                            pushChar(endChar);
                        }
                    }
                }
                throw new JsonException("Invalid token");

            case '"':
                // In objects, tokens alternate properties and values.
                if (currentToken == TOKEN_BEGIN_OBJECT) {
                    name = readString();
                    value = name;
                    token = setCurrentToken(TOKEN_PROPERTY_NAME);
                } else {
                    value = readString();
                    token = setCurrentToken(TOKEN_VALUE_STRING);
                }
                break;

            case '-':
                value = readNumber(token);
                token = setCurrentToken(TOKEN_VALUE_NUMBER);
                break;

            // Also reached with 0 at end of input, which fails as "Invalid token".
            default:
                // If we encountered a digit, this should be a number
                if ((token >= '0') && (token <= '9')) {
                    value = readNumber(token);
                    token = setCurrentToken(TOKEN_VALUE_NUMBER);
                } else {
                    throw new JsonException("Invalid token");
                }
        }

        return token;
    }

    /**
     * Maps codes 1, 2 and 6 to 10 to value types. Property names and closing brackets have no
     * value type and throw.
     */
    public final ValueType getValueType() throws JsonException {
        switch (currentToken) {
            case 1:
                return ValueType.Object;
            case 2:
                return ValueType.Array;
            case 6:
                return ValueType.String;
            case 7:
                return ValueType.Number;
            case 8:
            case 9:
                return ValueType.Boolean;
            case 10:
                return ValueType.Null;
        }
        throw new JsonException("Bad value type");
    }

    /**
     * Reads the '[' itself if nothing has been read yet; otherwise the current token must already
     * be BEGIN_ARRAY, as when called for a nested array. One element object serves every item.
     * itemComplete skips any nested container the callback ignored, so the next nextToken sees the
     * separator or this array's closing ']'.
     */
    public final void readArrayInstance(ArrayReaderCallback callback) throws IOException {
        if (currentToken == 0) {
            nextToken();
        }
        if (currentToken != 2) {
            throw new JsonException("Invalid token");
        }
        final JsonReaderElement result = new JsonReaderElement(this);
        while (nextToken() != 4) {
            callback.onRead(getValueType(), result);
            result.itemComplete();
        }
    }

    /**
     * Same scheme for objects. Each entry must be a property name followed by a value token, the
     * callback gets both, and onComplete runs after the matching '}'.
     */
    public final void readObjectInstance(ObjectReaderCallback callback) throws IOException {
        if (currentToken == 0) {
            nextToken();
        }
        if (currentToken != 1) {
            throw new JsonException("Invalid token");
        }
        final JsonReaderElement result = new JsonReaderElement(this);
        while (nextToken() != 4) {
            if (currentToken != 3) {
                throw new JsonException("Invalid token");
            }
            final String propertyName = name;
            // Rejects anything that cannot start a value, such as a closing bracket right after
            // the name.
            if (! isValidValue(nextToken())) {
                throw new JsonException("Invalid token");
            }
            callback.onRead(propertyName, getValueType(), result);
            result.itemComplete();
        }
        callback.onComplete();
    }

    /**
     * Consumes the rest of the container whose opening token is current, recursing into nested
     * ones, so the parser ends on its closing bracket. For a scalar it does nothing, because
     * nextToken already read the whole value.
     */
    public final void skip() throws IOException {
        switch (currentToken) {
            case 1:
                while (true) {
                    int token = nextToken();
                    if (token == 4) {
                        return;
                    }
                    if (token == 3) {
                        // Moves onto the property's value before skipping it.
                        nextToken();
                        skip();
                    } else {
                        throw new JsonException("Invalid token");
                    }
                }

            case 2:
                while (nextToken() != TOKEN_END_OBJECT_ARRAY) {
                    skip();
                }
                break;
        }
    }

    /**
     * True for '{', '[' and the scalar codes 6 to 10. There is no code 5.
     */
    public final boolean isValidValue(final int token) {
        return (token == TOKEN_BEGIN_OBJECT || token == TOKEN_BEGIN_ARRAY || token > TOKEN_END_OBJECT_ARRAY);
    }

    /**
     * Handed to callbacks as the current item. Scalar getters read the parser's current value,
     * while readArray, readObject and getValue stream a nested container from the same parser.
     */
    public static class JsonReaderElement extends SimpleReaderElement {
        public final JsonParserLight reader;
        /**
         * Set when the callback descends into the current container, so itemComplete does not skip
         * it a second time. getArray, getMap and getValue all descend through readArray or
         * readObject. It is reset after every item.
         */
        public Boolean processedObject;

        public JsonReaderElement(final JsonParserLight reader) {
            super();
            this.reader = reader;
            processedObject = false;
        }

        public void itemComplete() throws IOException {
            if (! processedObject) {
                // For a scalar this returns at once. For an untouched container it consumes
                // everything through the closing bracket.
                reader.skip();
            }
            processedObject = false;
        }

        public Object getActualValue() {
            return reader.value;
        }

        @Override
        public void readArray(ArrayReaderCallback callback) throws IOException {
            processedObject = true;
            reader.readArrayInstance(callback);
        }

        @Override
        public void readObject(ObjectReaderCallback callback) throws IOException {
            processedObject = true;
            reader.readObjectInstance(callback);
        }

        @Override
        public Object getValue() throws IOException {
            // Containers are built by streaming them into a WritableMap or WritableArray. Scalars
            // return the value nextToken already parsed.
            switch (reader.currentToken) {
                case 1:
                    return getMap();
                case 2:
                    return getArray();
            }
            return reader.value;
        }

        @Override
        public WritableArray getArray() throws IOException {
            // Fills the array recursively, dispatching each element on its type. Nested containers
            // recurse through getArray and getMap.
            final WritableArray list = Arguments.createArray();
            readArray(new ArrayReaderCallback() {
                @Override
                public void onRead(ValueType jsonValueType, ReaderElement arrayValue) throws IOException {
                    switch (jsonValueType) {
                        case Array: {
                            list.pushArray(arrayValue.getArray());
                            break;
                        }
                        case Boolean: {
                            list.pushBoolean(arrayValue.getBoolean());
                            break;
                        }
                        case Null: {
                            list.pushNull();
                            break;
                        }
                        case Number: {
                            final Object val = arrayValue.getValue();
                            // Integers go through getInt. Doubles, including whole numbers too
                            // large for int, are pushed as doubles.
                            if (val instanceof Double) {
                                list.pushDouble((Double)val);
                            } else {
                                list.pushInt(arrayValue.getInt());
                            }
                            break;
                        }
                        case Object: {
                            list.pushMap(arrayValue.getMap());
                            break;
                        }
                        case String: {
                            list.pushString(arrayValue.getString());
                            break;
                        }
                    }
                }
            });
            return list;
        }

        @Override
        public WritableMap getMap() throws IOException {
            // Mirrors getArray: keys are added in the order read, and nested values recurse the
            // same way.
            final WritableMap map = Arguments.createMap();
            readObject(new ObjectReaderCallback() {
                @Override
                public void onRead(String propertyName, ValueType jsonValueType, ReaderElement propertyValue) throws IOException {
                    switch (jsonValueType) {
                        case Array: {
                            map.putArray(propertyName, propertyValue.getArray());
                            break;
                        }
                        case Boolean: {
                            map.putBoolean(propertyName, propertyValue.getBoolean());
                            break;
                        }
                        case Null: {
                            map.putNull(propertyName);
                            break;
                        }
                        case Number: {
                            final Object val = propertyValue.getValue();
                            if (val instanceof Double) {
                                map.putDouble(propertyName, (Double)val);
                            } else {
                                map.putInt(propertyName, propertyValue.getInt());
                            }
                            break;
                        }
                        case Object: {
                            map.putMap(propertyName, propertyValue.getMap());
                            break;
                        }
                        case String: {
                            map.putString(propertyName, propertyValue.getString());
                            break;
                        }
                    }
                }
                @Override
                public void onComplete() throws IOException {}
            });
            return map;
        }
    }

    /**
     * Converts the raw current value into typed results. The private constructor limits subclasses
     * to classes nested in JsonParserLight.
     */
    public static abstract class SimpleReaderElement implements ReaderElement {
        private SimpleReaderElement() {
        }

        public abstract Object getActualValue();

        @Override
        public String getString() throws IOException {
            Object v = getActualValue();
            if (v != null) {
                // Any non-null value is stringified, so the number 5 becomes "5".
                return v.toString();
            }
            return null;
        }
        @Override
        public boolean getBoolean() throws IOException {
            Object v = getActualValue();
            if (v instanceof Boolean) {
                return ((Boolean) v).booleanValue();
            }
            // Values that are not Boolean read as false.
            return false;
        }
        @Override
        public int getInt() throws IOException {
            Object v = getActualValue();
            if (v instanceof Integer) {
                return (int) v;
            }
            if (v instanceof Double) {
                // Doubles are rounded with Math.round, so 2.5 gives 3 and -2.5 gives -2. Any other
                // type gives 0.
                return (int) Math.round((double) v);
            }
            return 0;
        }
    }

    public class JsonException extends IOException {
        public JsonException(String mess) {
            super(String.format(Locale.US, "%s at line %d", mess, reader.getLineNumber()));
        }
    }
}
