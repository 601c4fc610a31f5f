package com.DraroRa.Authentication;

// All amazon web service calls should inherit from this class. It is meant to be a "marker" interface, i.e.
// it's only purpose is to declare the common interface that separates all Amazon web service calls from all others.
public interface IAmazonWebserviceCall {
}
