/*
 * Holds the constants and string builders shared by message senders and handlers: numeric response
 * status codes, the intent action prefix and permission for handler receivers, and helpers that
 * turn a type and action, or a version and action, into a topic and then into a handler intent
 * action. The status codes are grouped by range, with small values for handled outcomes, the 100s
 * for sender-side faults and the 200s for receiver-side faults.
 */
package com.amazon.dcp.messaging;

/**
 * Contract describing the messaging constants and behaviors, which are visible to clients.
 */
public final class MessagingContract {
    /** Response status code acknowledging receipt of the message. */
    public static final int STATUS_CODE_ACKNOWLEDGED = 1;

    /** Response status code indicating that no action was taken. */
    public static final int STATUS_CODE_NO_ACTION_TAKEN = 2;

    /** Response status code indicating a generic sender-side error. */
    public static final int STATUS_CODE_GENERIC_SENDER_ERROR = 100;

    /** Response status code indicating that the message is invalid. */
    public static final int STATUS_CODE_INVALID_MESSAGE = 101;

    /** Response status code indicating that the message appears to be corrupt. */
    public static final int STATUS_CODE_CORRUPT_MESSAGE = 102;

    /** Response status code indicating that the message cannot be routed to any endpoint. */
    public static final int STATUS_CODE_UNROUTABLE_MESSAGE = 103;

    /** Response status code indicating that the token used by the message cannot be authenticated. */
    public static final int STATUS_CODE_AUTHENTICATION_FAILURE = 104;

    /** Response status code indicating that the token used by the message cannot be authorized for
     * the operation intended by the message.
     */
    public static final int STATUS_CODE_AUTHORIZATION_FAILURE = 106;

    /** Response status code indicating that "something went wrong" on the receiver side of
     * a message interaction.
     */
    public static final int STATUS_CODE_GENERIC_RECEIVER_ERROR = 200;

    /**
     * Response status code indicating that the error was in a dependency.
     */
    public static final int STATUS_CODE_DEPENDENCY_FAILURE = 201;

    /**
     * Response status code indicating insufficient capacity.
     */
    public static final int STATUS_CODE_INSUFFICENT_CAPACITY_ERROR = 202;

    /** Intent action prefix to use when targeting Messaging handler intents for a particular topic.
     * The topic name is appended to this prefix to form a full action specification.
     * For example, Messages targeting the topic "V1.register.REGO" would be targeting
     * the action "com.amazon.dcp.messaging.topic.V1.register.REGO".
     */
    public static final String INTENT_ACTION_MESSAGING_HANDLER_PREFIX ="com.amazon.dcp.messaging.topic.";

    /** Intent receiver permission required for any receiver that implements message handler functionality. */
    public static final String INTENT_ACTION_MESSAGING_HANDLER_PERMISSION
            = "com.amazon.dcp.messaging.permission.INITIATE_HANDLE_DEVICE_MESSAGE";

    // Cannot instantiate
    private MessagingContract() {

    }

    /**
     * Helper method to generate topic-specific Intent action for message handlers.
     * @param topic Target message topic
     * @return Fully-formed Intent action to target
     */
    public static String getMessagingHandlerIntentAction(String topic) {
        // No separator is added, so the topic must carry its own text; a null topic becomes the
        // text "null" in the action.
        return INTENT_ACTION_MESSAGING_HANDLER_PREFIX + topic;
    }

    /**
     * Returns Intent action by provided message type and action. It is done by invoking
     * convertTypeActionToTopic to get topic for message.
     * @param type Message type like REGO in message of format V1.register.REGO
     * @param action Message action like register in message of format V1.register.REGO
     * @return Fully formed Intent action to target.
     */
    public static String getMessagingHandlerIntentAction(String type, String action) {
        // Traced: type "REGO" and action "register" give topic "V1.register.REGO" and then the
        // action "com.amazon.dcp.messaging.topic.V1.register.REGO".
        String topic = convertTypeActionToTopic(type, action);
        return getMessagingHandlerIntentAction(topic);
    }

    /**
     * Transform type and action into topic of the form "V1.action.type".
     * @param type Message type
     * @param action Message action
     * @return Topic
     */
    public static String convertTypeActionToTopic(String type, String action) {
        // Action comes before type in the result even though type is the first parameter; null
        // arguments are formatted as "null".
        return String.format("V1.%s.%s", action, type);
    }

    /**
     * Converts a version and action to a TODO item message topic.
     * @param version the version of the token
     * @param action the action of the payload of the token
     * @return The message topic
     */
    public static String getTodoItemTopic(String version, String action) {
        // A null version throws NullPointerException here. "V2" returns the action unchanged as
        // the whole topic; any other version is passed in the type position, so version "V1" and
        // action "add" give "V1.add.V1".
        if (version.equals("V2")) {
            return action;
        } else {
            return convertTypeActionToTopic(version, action);
        }
    }
}
