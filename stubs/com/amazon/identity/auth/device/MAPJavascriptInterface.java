// Stand-in for the MAP identity SDK: base of the objects a signed-in web page calls into.
package com.amazon.identity.auth.device;

public class MAPJavascriptInterface {
    /** Hooks the page's MAP calls report to; the pages here make none. */
    public interface MAPJavascriptInterfaceCallback {
    }

    protected final MAPJavascriptInterfaceCallback callback;

    public MAPJavascriptInterface(MAPJavascriptInterfaceCallback callback) {
        this.callback = callback;
    }
}
