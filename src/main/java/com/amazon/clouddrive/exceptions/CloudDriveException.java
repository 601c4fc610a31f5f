package com.amazon.clouddrive.exceptions;

/**
 * A failed call to the cloud drive service. When the service answered, the HTTP status, the service's
 * error code and, for errors about one node, that node's id are kept.
 */
public class CloudDriveException extends Exception {

    private int httpCode = -1;
    private String code;
    private String nodeId;

    public CloudDriveException() {
    }

    public CloudDriveException(String message) {
        super(message);
    }

    public CloudDriveException(String message, Throwable cause) {
        super(message, cause);
    }

    public CloudDriveException(Throwable cause) {
        super(cause);
    }

    /**
     * The HTTP status of the answer, or -1 when the service did not answer.
     */
    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * The error code the service gave, or null.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The node the error is about, or null.
     */
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
