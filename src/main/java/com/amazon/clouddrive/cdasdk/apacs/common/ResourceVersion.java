/*
 * Resource versions a request can ask for; APSCallUtil uses V1 when a request sets none.
 */
package com.amazon.clouddrive.cdasdk.apacs.common;

public enum ResourceVersion {
    V1,
    V2
}
