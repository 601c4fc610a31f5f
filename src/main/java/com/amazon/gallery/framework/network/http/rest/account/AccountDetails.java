/*
 * Holds an account's status, capacity, usage and free space, and its toString prints the class
 * name, the hash code in hex and these four fields.
 */
package com.amazon.gallery.framework.network.http.rest.account;

public final class AccountDetails {
    public String status;
    public long capacity;
    public long usage;
    public long freespace;

    @Override
    public String toString() {
        return String.format("%s@%s[status=%s, capacity=%s, usage=%s, freespace=%s", //
                AccountDetails.class.getSimpleName(), //
                Integer.toHexString(this.hashCode()), //
                status, //
                capacity, //
                usage, //
                freespace);
    }
}
