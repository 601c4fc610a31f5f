/*
 * Turns JSON into PrintsCheckoutConfigModelData and exposes its selector lists. The expected JSON
 * is a top-level object whose "checkout_dom_elements_to_hide" entry holds checkout_pipeline and
 * thank_you_page maps. For example,
 * {"checkout_dom_elements_to_hide":{"checkout_pipeline":{"#navbar":""}}} makes get(Default) return
 * ["#navbar"] and get(ThankYou) return an empty list.
 */
package com.amazon.gallery.thor.app.prints;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintsCheckoutConfigModel {

    public final static String TAG = "PrintsCheckoutConfigModel";

    public PrintsCheckoutConfigModelData configData;

    /**
     * Root names only the top-level JSON field. Only Default and ThankYou are accepted by get.
     */
    public enum Key {
        Root("checkout_dom_elements_to_hide"), Default("checkout_pipeline"), ThankYou("thank_you_page");

        public final String value;

        private Key(final String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }


    public PrintsCheckoutConfigModel(PrintsCheckoutConfigModelData configData) {
        this.configData = configData;
    }

    public PrintsCheckoutConfigModel(String json) {
        loadConfig(json);
    }

    public List<String> get(PrintsCheckoutConfigModel.Key key) {
        if (configData == null) {
            return null;
        }

        switch (key) {
            case Default:
                // Returns a fresh list of the map keys, so callers may modify it; the order
                // follows HashMap iteration and is not fixed.
                return new ArrayList<String>(configData.getCheckout_pipeline().keySet());
            case ThankYou:
                return new ArrayList<String>(configData.getThank_you_page().keySet());
            default:
                throw new IllegalArgumentException("Key should be element in PrintsCheckoutConfigModelData");
        }
    }

    public void loadConfig(String json) {
        try {
            // The anonymous subclass keeps the generic map type available to Jackson at runtime.
            TypeReference<Map<String, PrintsCheckoutConfigModelData>> tf = new TypeReference<Map<String, PrintsCheckoutConfigModelData>>() {};

            ObjectMapper objectMapper = new ObjectMapper();
            // Every top-level entry must parse as a data object. Jackson rejects unknown
            // properties by default, so an extra field inside the data objects fails the whole
            // parse.
            Map<String, PrintsCheckoutConfigModelData> m = objectMapper.readValue(json, tf);
            // A JSON object without the root key leaves configData null, and get then returns
            // null.
            this.configData = m.get(Key.Root.value());

        } catch (IOException e) {
            // Jackson's parse exceptions are IOExceptions, so malformed JSON is logged here and
            // configData stays null.
            GLogger.ex(TAG, "Cannot load config from String.", e);
        }
    }
}
