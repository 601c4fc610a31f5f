// Stand-in for the WhisperLink SDK: describes a hosted service, by service id.
package com.amazon.whisperlink.service;

public class Description {
    private final String sid;

    public Description(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    @Override
    public String toString() {
        return "Description(" + sid + ")";
    }
}
