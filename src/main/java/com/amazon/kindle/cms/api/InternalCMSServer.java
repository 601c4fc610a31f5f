package com.amazon.kindle.cms.api;

/**
 * Base type of the internal CMS server.
 */
abstract class InternalCMSServer {
}
