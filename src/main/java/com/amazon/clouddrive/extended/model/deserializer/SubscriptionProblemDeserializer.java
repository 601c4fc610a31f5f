/*
 * Reads a SubscriptionProblem from JSON: a problem code and an effective date as strings, and a
 * billing period number read by deserializePrimitiveInt. createValue supplies the empty object,
 * and the constructor hands the field handler to the AbstractDeserializer base.
 */
package com.amazon.clouddrive.extended.model.deserializer;

import com.amazon.clouddrive.extended.model.SubscriptionProblem;
import com.amazon.clouddrive.model.deserializer.JsonDeserializer;
import com.amazon.clouddrive.model.deserializer.JsonFieldDeserializer;
import com.amazon.clouddrive.model.deserializer.SimpleDeserializers;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Deserializer for {@link SubscriptionProblem}.
 */
public class SubscriptionProblemDeserializer extends AbstractDeserializer<SubscriptionProblem, SubscriptionProblem> {

    public static final JsonDeserializer<SubscriptionProblem> INSTANCE = new SubscriptionProblemDeserializer();

    public static class SubscriptionProblemFieldDeserializer implements JsonFieldDeserializer<SubscriptionProblem> {

        @Override
        public <U extends SubscriptionProblem> boolean handleField(JsonParser jp, String fieldName, U value) throws IOException {
            if ("problemCode".equals(fieldName)) {
                value.setProblemCode(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("effectiveDate".equals(fieldName)) {
                // effectiveDate stays a string; no date parsing happens here.
                value.setEffectiveDate(SimpleDeserializers.deserializeString(jp));
                return true;
            } else if ("billingPeriodNumber".equals(fieldName)) {
                // billingPeriodNumber is the one field here read through deserializePrimitiveInt
                // rather than the deserializeInteger that ReactionSummaryDeserializer uses for its
                // counts.
                value.setBillingPeriodNumber(SimpleDeserializers.deserializePrimitiveInt(jp));
                return true;
            }
            return false;
        }
    }

    public SubscriptionProblemDeserializer() {
        super(new SubscriptionProblemFieldDeserializer());
    }

    @Override
    public SubscriptionProblem createValue() {
        return new SubscriptionProblem();
    }
}
