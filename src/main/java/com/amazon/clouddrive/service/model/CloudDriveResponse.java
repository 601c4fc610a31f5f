/*
 * Base for response models, ordered and compared only by statusCode; equals() is compareTo() == 0.
 */
package com.amazon.clouddrive.service.model;

public abstract class CloudDriveResponse implements Comparable<CloudDriveResponse> {

    private int statusCode;

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int hashCode() {
        // Status 200 hashes to 201; subclasses add this after multiplying their own sum by 31.
        return this.statusCode + 1;
    }

    @Override
    public boolean equals(Object obj) {

        boolean result = true;

        if (obj != this) {
            if (obj instanceof CloudDriveResponse) {

                result = compareTo((CloudDriveResponse) obj) == 0;
            }
            else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int compareTo(final CloudDriveResponse that) {

        int result = 0;

        if (that == null) {

            result = -1;

        } else if (that == this) {

            result = 0;

        } else {

            // Ascending by status: 200 against 404 returns -1; equal codes fall through to result
            // 0.
            if (this.statusCode < that.statusCode) {

                return -1;
            }
            if (this.statusCode > that.statusCode) {
                return 1;
            }


        }

        return result;
    }

}
