/*
 * Adds a date filter to a collection-contents request. The inherited query parameters come first,
 * then month, day and year, each as its own parameter. Equality and hashing look at the three date
 * fields only.
 */
package com.amazon.gallery.framework.network.bff.operations;

import java.util.Objects;

import okhttp3.HttpUrl;

public class ThisDayCollectionContentsRequest extends GetCollectionContentsRequest {

    public final String month;
    public final String day;
    public final String year;

    public ThisDayCollectionContentsRequest(String collectionType, String collectionId, String nextStartContentToken, String month, String day, String year) {
        super(collectionType, collectionId, nextStartContentToken);
        this.month = month;
        this.day = day;
        this.year = year;
    }

    @Override
    public void appendQueryParameters(HttpUrl.Builder urlBuilder) {
        // Calling the base method first puts the base parameters ahead of the date ones in the
        // URL.
        super.appendQueryParameters(urlBuilder);
        urlBuilder.addQueryParameter("month", month);
        urlBuilder.addQueryParameter("day", day);
        urlBuilder.addQueryParameter("year", year);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never compares equal to this
        // type.
        if (o == null || ThisDayCollectionContentsRequest.class != o.getClass()) return false;
        ThisDayCollectionContentsRequest that = (ThisDayCollectionContentsRequest) o;
        return month.equals(that.month)
                && day.equals(that.day)
                && year.equals(that.year);
    }

    @Override
    public int hashCode() {
        return Objects.hash(month, day, year);
    }
}
