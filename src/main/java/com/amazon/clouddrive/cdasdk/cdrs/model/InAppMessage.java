/*
 * Describes one in-app message from the list in GetInAppMessagesResponse; Jackson fills each
 * public field from the JSON key in its annotation, and Lombok @Data supplies accessors and
 * value-based equality.
 */
package com.amazon.clouddrive.cdasdk.cdrs.model;

import com.amazon.clouddrive.cdasdk.cds.common.ISO8601;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * All fields are boxed or object types, so a key missing from the JSON leaves its field null
 * rather than zero or false; only the two dates are parsed into ISO8601, while every other value
 * stays a plain string or number.
 */
@Data
public class InAppMessage {
    /**
     * String uniquely identifying a campaign.
     */
    @JsonProperty("campaignId")
    public String campaignId;

    /**
     * String identifying a campaign.
     */
    @JsonProperty("campaignName")
    public String campaignName;

    /**
     * Absolute priority of the in-app message.
     */
    @JsonProperty("priority")
    public Integer priority;

    /**
     * Indicates if the user is able to dismiss it.
     */
    @JsonProperty("isDismissible")
    public Boolean isDismissible;

    /**
     * String identifying category of In-app message.
     */
    @JsonProperty("category")
    public String category;

    /**
     * String identifying title of In-app message.
     */
    @JsonProperty("topic")
    public String topic;

    /**
     * Time when the In-App message was created.
     */
    @JsonProperty("createdDate")
    public ISO8601 createdDate;

    /**
     * Time when the In-App message will expire.
     */
    @JsonProperty("expiryDate")
    public ISO8601 expiryDate;

    /**
     * Name of Template which will be displayed to the user.
     */
    @JsonProperty("templateName")
    public String templateName;

    /**
     * Content of the template.
     */
    @JsonProperty("templateContent")
    public String templateContent;
}
