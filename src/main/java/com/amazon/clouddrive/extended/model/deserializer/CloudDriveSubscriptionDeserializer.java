/*
 * Reads one JSON object into a CloudDriveSubscription. The base deserializer creates the empty
 * subscription and loops over its fields. The handler maps each known name to a setter using a
 * type-specific reader: strings, a primitive int, a boxed Long, a Boolean and a nested list of
 * problems. Fields it does not recognise return false and are skipped. Names are matched exactly,
 * so a change in the case of a key drops that field silently.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.CloudDriveSubscription;
import com.amazon.clouddrive.extended.model.SubscriptionProblem;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.ListDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link CloudDriveSubscription}.
 */
public class CloudDriveSubscriptionDeserializer extends AbstractDeserializer<CloudDriveSubscription, CloudDriveSubscription> {

    public static final JsonDeserializer<CloudDriveSubscription> INSTANCE = new CloudDriveSubscriptionDeserializer();

    public static class CloudDriveSubscriptionFieldDeserializer implements JsonFieldDeserializer<CloudDriveSubscription> {

        @Override
        public <U extends CloudDriveSubscription> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("subscriptionId".equals(fieldName)) {
                value.setSubscriptionId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("marketplaceId".equals(fieldName)) {
                value.setMarketplaceId(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("baseCurrencyCode".equals(fieldName)) {
                value.setBaseCurrencyCode(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("nextBillAmount".equals(fieldName)) {
                // The bill amount is kept as the raw JSON string, and no number parsing happens
                // here.
                value.setNextBillAmount(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("currentBillingPeriod".equals(fieldName)) {
                // The billing period uses the primitive int reader, unlike the Long reader used
                // below.
                value.setCurrentBillingPeriod(SimpleDeserializers.deserializePrimitiveInt(jp));
                return true;
            } else if ("contractEndDate".equals(fieldName)) {
                // The contract end date stays a string and is not parsed into a date.
                value.setContractEndDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("gracePeriodBeforeCancellation".equals(fieldName)) {
                // The Long from deserializeLong is passed on as returned, without the zero default
                // used elsewhere.
                value.setGracePeriodBeforeCancellation(SimpleDeserializers.deserializeLong(jp));
                return true;
            } else if ("mFARequired".equals(fieldName)) {
                // The key is exactly "mFARequired", with a lowercase m.
                value.setMFARequired(SimpleDeserializers.deserializeBoolean(jp));
                return true;
            } else if ("subscriptionProblemsList".equals(fieldName)) {
                // Each element of the array is read by SubscriptionProblemDeserializer through a
                // new ListDeserializer.
                value.setSubscriptionProblemsList(new ListDeserializer<>(SubscriptionProblemDeserializer.INSTANCE).deserialize(jp));
                return true;
            }
            return false;
        }
    }

    public CloudDriveSubscriptionDeserializer() {
        super(new CloudDriveSubscriptionFieldDeserializer());
    }

    @Override
    public CloudDriveSubscription createValue() {
        return new CloudDriveSubscription();
    }
}
