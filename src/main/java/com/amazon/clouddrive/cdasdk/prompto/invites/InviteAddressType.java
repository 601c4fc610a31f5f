/*
 * The kinds of invite address, which Jackson reads and writes by constant name.
 */
package com.amazon.clouddrive.cdasdk.prompto.invites;

public enum InviteAddressType {
    EMAIL,
    SMS,
    CUSTOMER_ID
}
