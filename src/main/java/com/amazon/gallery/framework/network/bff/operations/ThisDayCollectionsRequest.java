/*
 * Builds the query for listing collections on a given day and month. It adds day, month and a
 * fixed contentsSize to the inherited parameters, and equality and hashing use only day and month.
 */
package com.amazon.gallery.framework.network.bff.operations;

import java.util.Objects;

import okhttp3.HttpUrl;

public class ThisDayCollectionsRequest extends ListCollectionsRequest {

    /**
     * Sent as contentsSize=5 on every request, and no constructor argument changes it.
     */
    private static final int DEFAULT_CONTENTS_SIZE = 5;

    public final String day;
    public final String month;

    public ThisDayCollectionsRequest(String collectionType, String day, String month) {
        super(collectionType);
        this.day = day;
        this.month = month;
    }

    @Override
    public void appendQueryParameters(HttpUrl.Builder urlBuilder) {
        super.appendQueryParameters(urlBuilder);
        urlBuilder.addQueryParameter("day", day);
        urlBuilder.addQueryParameter("month", month);
        urlBuilder.addQueryParameter("contentsSize", String.valueOf(DEFAULT_CONTENTS_SIZE));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ThisDayCollectionsRequest.class != o.getClass()) return false;
        ThisDayCollectionsRequest that = (ThisDayCollectionsRequest) o;
        // contentsSize plays no part here, since it is the same for every instance.
        return day.equals(that.day)
                && month.equals(that.month);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, month);
    }
}
